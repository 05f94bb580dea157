/*
 * Runs on the UI thread to clear the owner banner's container and add the new ad view, so the
 * container holds one ad view at a time.
 */
package com.wellevel.pool.ads;

import android.view.View;

class AdViewUpdater implements Runnable {
	final AdLoadCallback callback;
	final View view;

	AdViewUpdater(AdLoadCallback callback, View view) {
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void run() {
		callback.owner.container.removeAllViews();
		callback.owner.container.addView(view);
	}
}
