/*
 * Reports a loaded flag together with an ad view; AdRetryTask passes null for the view when loaded
 * is true.
 */
package com.wellevel.pool.ads;

import android.view.View;

public interface AdClickCallback {
	void onAdClicked(boolean loaded, View adView);
}
