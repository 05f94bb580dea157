/*
 * AdBanner calls this at most once per banner, on its first successful load.
 */
package com.wellevel.pool.ads;

public interface AdLoadListener {
	void onAdLoaded(AdBanner adBanner, Integer refreshSec, boolean loaded);
}
