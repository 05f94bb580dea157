/*
 * Three constants for the frequency field of AdsParams, which AdsService sends through addEnum.
 */
package com.wellevel.ads2;

public enum ShowFrequency
{
	NEVER,
	SOMETIMES,
	ALWAYS
}
