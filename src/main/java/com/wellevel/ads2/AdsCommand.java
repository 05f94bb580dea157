/*
 * Six constants naming ads commands, with no behaviour of their own.
 */
package com.wellevel.ads2;

public enum AdsCommand
{
	ADM_GET_ADS_SETTINGS,
	ADM_SET_ADS_SETTINGS,
	ADM_GET_USER_OVERRIDE_ADS_LEVEL,
	ADM_SET_USER_OVERRIDE_ADS_LEVEL,
	USE_LOG_ADS_EVENT,
	ADM_SHOW_INTERSTITIAL_AD
}
