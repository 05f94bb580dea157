/*
 * Chooses the AdProvider subclass for a request. The DEV_TEST environment yields a TestAd whatever
 * the network. Otherwise the network names ADMOB, ADMOBMED and ADMOBINT each yield an AdMobAd,
 * which tells interstitials apart by the name itself. Any other network name gives null.
 */
package com.wellevel.pool.ads;

import android.app.Activity;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsEnvironment;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsPlacement;

/**
 * Creates AdProvider instances
 */
public class AdProviderFactory {

	public AdProviderFactory() {
	}
	
	public AdProvider createAd(ClientBase context, Activity activity, AdRequestConfig requestConfig, AdsParams settings, AdsPlacement unitConfig, AdSize size, AdProviderListener listener) {
		AdProvider departure	= null;

		if (settings.getEnvironment() == AdsEnvironment.DEV_TEST) {
			
			departure		= new TestAd(context, activity, requestConfig, settings, unitConfig, size, listener);
			
		} else {
			
			String network	= requestConfig.getNetwork();
			
			if (network.equals("ADMOB")) {
				
				departure	= new AdMobAd(context, activity, requestConfig, settings, unitConfig, size, listener);
	
			} else if (network.equals("ADMOBMED")) {
	
				departure	= new AdMobAd(context, activity, requestConfig, settings, unitConfig, size, listener);
	
			} else if (network.equals("ADMOBINT")) {
	
				departure	= new AdMobAd(context, activity, requestConfig, settings, unitConfig, size, listener);
				
			}
		}
		return departure;
	}
}
