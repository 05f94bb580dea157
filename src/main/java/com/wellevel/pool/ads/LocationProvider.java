/*
 * Asks Android's network location provider for updates, delivered to a LocationUpdateHandler built
 * from this provider and the LocationManager. The listener field is package-visible so code in
 * this package can forward locations to it.
 */
package com.wellevel.pool.ads;

import android.content.Context;
import android.location.LocationManager;

import com.wellevel.a.a.a.settings.ClientBase;

public class LocationProvider  {

	private ClientBase client;
	private Context context;
	LocationListener listener;

	public LocationProvider(ClientBase client, Context context, LocationListener listener) {
		this.client = client;
		this.context = context;
		this.listener = listener;
	}

	public void requestLocation() {

		client.layoutAll();

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		LocationUpdateHandler locationHandler = new LocationUpdateHandler(this, locationManager);

		try {
			// Zero minimum time and distance ask for every update. Android throws
			// IllegalArgumentException when the provider is unavailable; it is ignored here, so no
			// updates are requested.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, locationHandler);
		} catch (IllegalArgumentException ignore) {
		}
	}
}
