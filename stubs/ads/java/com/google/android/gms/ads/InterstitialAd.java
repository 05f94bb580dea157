// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: loadAd tells the listener, on the main thread, that no ad was
 * found, so a() (show) has nothing to show.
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
		final AdListener listener = adListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			});
		}
	}

	public void a() {
	}
}
