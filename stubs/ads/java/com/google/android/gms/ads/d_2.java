// Stand-in for Google Mobile Ads (not served here), written from the calls in pool/ads: no ad is
// ever loaded, every load reports a failure.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

/**
 * Builder of an AdRequest: b(String) adds a test device, a(int) sets the gender, a(Date) the
 * birthday, a(String) adds a keyword, a(Location) sets the location and a() builds. Since no ad is
 * ever fetched, the targeting is not kept.
 */
public final class d_2 {

	public d_2() {
	}

	public d_2 b(String testDevice) {
		return this;
	}

	public d_2 a(int gender) {
		return this;
	}

	public d_2 a(Date birthday) {
		return this;
	}

	public d_2 a(String keyword) {
		return this;
	}

	public d_2 a(Location location) {
		return this;
	}

	public AdRequest a() {
		return new AdRequest();
	}
}
