/*
 * Seven constants naming ads server events; the enum itself carries no behaviour.
 */
package com.wellevel.ads2;

public enum AdsServerEventType
{
	ADM_ON_ADS_SETTINGS_RECEIVED,
	ADM_ON_USER_OVERRIDE_ADS_LEVEL_RECEIVED,
	USE_ON_ADS_PARAMS_RECEIVED_OLD,
	USE_ON_ADS_PARAMS_RECEIVED_OLD_126,
	USE_SHOW_INTERSTITIAL_AD_OLD,
	USE_SHOW_INTERSTITIAL_AD,
	USE_ON_ADS_PARAMS_RECEIVED
}
