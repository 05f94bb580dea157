// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: loadAd tells the listener, on the main thread, that no ad was
 * found, so show() has nothing to show.
 */
public final class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(adListener);
	}

	public void show() {
	}
}
