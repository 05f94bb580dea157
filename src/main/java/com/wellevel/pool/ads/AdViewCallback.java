package com.wellevel.pool.ads;

import android.view.View;

/**
 * Callback receiver for ad load tasks
 */
public interface AdViewCallback {
	
	/**
	 * Called from a background thread, not the UI thread.
	 */
	public void onViewReady(View view);

}
