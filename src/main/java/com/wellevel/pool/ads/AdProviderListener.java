/*
 * Receives an AdProvider's failed, loaded and opened events from its notify methods.
 */
package com.wellevel.pool.ads;

public interface AdProviderListener {

	public void onAdFailed(AdProvider source);
	public void onAdLoaded(AdProvider source, Integer delay, boolean showIfInView);
	public void onAdOpened(AdProvider source);
}
