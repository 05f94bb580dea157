package com.wellevel.pool.android.ui;

import android.location.Location;

import com.wellevel.pool.ads.LocationListener;

/**
 * Keeps the latest location fix on the client, where getLocation reads it for ad requests.
 */
class PreferencesStoreAccessor implements LocationListener {

    final PoolAndroidClient host;

    PreferencesStoreAccessor(PoolAndroidClient host) {
        this.host = host;
    }

    @Override
    public void onLocationChanged(Location location) {
        host.location = location;
    }
}
