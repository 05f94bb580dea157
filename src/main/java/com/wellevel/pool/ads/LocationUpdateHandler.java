package com.wellevel.pool.ads;

import android.location.Location;
import android.location.LocationManager;

/**
 * Hands the first location fix to the provider's listener, then stops the updates.
 */
class LocationUpdateHandler implements android.location.LocationListener {

	final LocationProvider owner;
	final LocationManager locationManager;

	LocationUpdateHandler(LocationProvider owner, LocationManager locationManager) {
		this.owner = owner;
		this.locationManager = locationManager;
	}

	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
		owner.listener.onLocationChanged(location);
	}
}
