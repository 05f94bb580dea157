/*
 * Takes the ready ad view from a provider and posts an AdViewUpdater to the owner's activity,
 * because Android views may only change on the UI thread.
 */
package com.wellevel.pool.ads;

import android.view.View;

class AdLoadCallback implements AdViewCallback {
	final AdBanner owner;

	AdLoadCallback(AdBanner owner) {
		this.owner = owner;
	}

	@Override
	public void onViewReady(View view) {
		owner.activity.runOnUiThread(new AdViewUpdater(this, view));
	}
}
