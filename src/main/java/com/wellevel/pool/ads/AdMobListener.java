/*
 * Forwards Google ad SDK events for one AdMobAd to its notify methods. An interstitial is shown
 * the moment it loads, the error code is not used, and closed and left-application events are
 * ignored.
 */
package com.wellevel.pool.ads;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

	final AdMobAd owner;

	AdMobListener(AdMobAd owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		if (owner.isInterstitial && owner.interstitialAd != null) {
			owner.interstitialAd.show();
		}
		owner.notifyLoaded(owner.isInterstitial);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		owner.notifyFailed();
	}

	@Override
	public void onAdOpened() {
		owner.notifyOpened();
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

}
