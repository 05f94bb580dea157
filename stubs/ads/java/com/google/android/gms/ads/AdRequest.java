// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

/**
 * A built ad request (see Builder). No-fill (3) is the error code every load reports.
 */
public final class AdRequest {

	/** Test device id of the emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	static final int ERROR_CODE_NO_FILL = 3;

	AdRequest() {
	}

	/**
	 * Since no ad is ever fetched, the targeting is not kept.
	 */
	public static final class Builder {

		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public Builder setGender(int gender) {
			return this;
		}

		public Builder setBirthday(Date birthday) {
			return this;
		}

		public Builder addKeyword(String keyword) {
			return this;
		}

		public Builder setLocation(Location location) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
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
