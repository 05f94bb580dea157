/*
 * Callback for a new Location, stored by LocationProvider in a package-visible field.
 */
package com.wellevel.pool.ads;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
