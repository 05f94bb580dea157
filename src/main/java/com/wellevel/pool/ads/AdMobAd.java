/*
 * Wraps the Google Mobile Ads SDK as an AdProvider. createView builds either a banner AdView sized
 * from adSize or, when the network is ADMOBINT, an InterstitialAd, and attaches an AdMobListener
 * to it. It then fills an AdRequest from the profile fields the base constructor prepared and
 * starts loading. The listener reports back through the base class notify methods and shows
 * interstitials as soon as they load. destroy hands a banner to DelayedAdDestroyTask, so the SDK
 * view is destroyed 5 seconds later rather than at once.
 */
package com.wellevel.pool.ads;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsPlacement;

import java.util.Set;

public class AdMobAd extends AdProvider {

	/**
	 * Set only by createView in the interstitial branch; AdMobListener reads it to show the ad
	 * once loaded, and destroy clears it.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Chosen in createView from the network name; AdMobListener uses it both to decide whether to
	 * show the ad and as the obscuring flag passed to notifyLoaded.
	 */
	boolean isInterstitial;

	public AdMobAd(ClientBase context, Activity activity, AdRequestConfig requestConfig, AdsParams settings, AdsPlacement unitConfig, AdSize adSize, AdProviderListener listener) {
		super(context, activity, requestConfig, settings, unitConfig, adSize, listener);
	}

	private AdView bannerView = null;

	@Override
	public View createView() {
		context.layoutAll();

		//
		// set ad unit type
		//
		isInterstitial = network.equals("ADMOBINT");
		
		//
		// setup callback listener
		//
		AdMobListener adListener	= new AdMobListener(this);
		if (isInterstitial) {
			interstitialAd			= new InterstitialAd(activity);
			interstitialAd.setAdUnitId(unitId);
			interstitialAd.setAdListener(adListener);
		} else {
			//
			// create AdView
			//
			com.google.android.gms.ads.AdSize size = null;
			// Only BANNER and MEDRECT map to SDK sizes; any other AdSize throws with the size's
			// name as the message.
			switch (adSize) {
			case BANNER:
				size	= com.google.android.gms.ads.AdSize.BANNER;
				break;
			case MEDRECT:
				size	= com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
				break;
			default:
				throw new RuntimeException("" + adSize);
			}
			bannerView = new AdView(activity);
			bannerView.setAdUnitId(unitId);
			bannerView.setAdSize(size);
			// Width fills the parent and height is the dp height converted by getHeightPx, e.g. a
			// 50 dp banner at density 2.0 gives 100 px.
			bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeightPx(adSize)));

			//
			// setup ad listener
			//
			bannerView.setAdListener(adListener);
		}
		
		//
		// setup ad request
		//
		AdRequest.Builder	adLoader	= new AdRequest.Builder();
		if (testMode) {
			adLoader.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("30CE57027AC10E3089BD1ED3B3617362").addTestDevice("B533DD51533EE3034CB55468755BB0E4");
		}
		// MALE sends 1, FEMALE sends 2 and a null gender sends 0; any other Gender value leaves
		// the builder's gender unset.
		if (gender != null) {
			switch (gender) {
			case MALE:
				adLoader.setGender(1);
				break;
			case FEMALE:
				adLoader.setGender(2);
				break;
			default:
				break;
			}
		} else {
			adLoader.setGender(0);
		}
		if (birthday != null) {
			adLoader.setBirthday(birthday);
		}
		// applyKeywordMode sets keywords in each case where it sets useKeywords to true, so the
		// cast and loop run with a set present.
		if (useKeywords)
			for (String k : (Set<String>) keywords) {
				adLoader.addKeyword(k);
			}
		if (useLocation) {
			// Location comes from the PoolAndroidClient cast of the context; a null location is
			// left out of the request.
			Location loc = ((PoolAndroidClient)context).getLocation();
			if (loc != null) {
				adLoader.setLocation(loc);
			}
		}
		AdRequest request		= adLoader.build();

		// The same built request goes to whichever ad object the branch above created.
		if (isInterstitial) {
			interstitialAd.loadAd(request);
		} else {
			//
			// have ad-view start fetching the ad
			//
			bannerView.loadAd(request);
		}

		return bannerView;
	}

	@Override
	protected void pause() {
	}

	@Override
	protected void resume() {
	}

	@Override
	public void destroy() {
		if (interstitialAd != null) {
			interstitialAd	= null;
		}
		// The banner is handed to a background thread and the field is cleared at once, so a later
		// createView or destroy sees no banner while the old view waits 5 seconds for its cleanup.
		if (bannerView != null) {
			AdView adView	= bannerView;
			new Thread(new DelayedAdDestroyTask(this, adView)).start();
			bannerView	= null;
		}
	}

}
