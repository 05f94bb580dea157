// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A built ad request (see d_2). No-fill (3) is the error code every load reports.
 */
public final class AdRequest {

	/** Test device id of the emulator. */
	public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

	static final int ERROR_CODE_NO_FILL = 3;

	AdRequest() {
	}

	/**
	 * What every load does: tells the listener, if any, on the main thread, that no ad was found.
	 */
	static void reportNoFill(final AdListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			});
		}
	}
}
