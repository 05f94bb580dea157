/*
 * Declares the constants ALREADY_SEATED, ALL_SITS_TAKEN and RATING_OUT_OF_RANGE.
 */
package com.wellevel.game.room;

public enum SitDenial
{
	ALREADY_SEATED,
	ALL_SITS_TAKEN,
	RATING_OUT_OF_RANGE
}
