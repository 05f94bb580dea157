// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

/**
 * Ad events: loaded, failed to load, opened, closed, left the application.
 */
public abstract class AdListener {

	public AdListener() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
