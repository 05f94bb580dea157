/*
 * Four constants for the mode field of AdsPlacement, which AdsService sends through addEnum.
 */
package com.wellevel.ads2;

public enum AdsMode
{
	OFF,
	BUILT_IN,
	CUSTOM,
	BUILT_IN_PLUS_CUSTOM
}
