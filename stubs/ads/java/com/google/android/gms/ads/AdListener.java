// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

/**
 * Ad events: a() loaded, b() opened, c() closed, d() left the application.
 */
public abstract class AdListener {

	public AdListener() {
	}

	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
