/*
 * Two constants naming ad formats, banner and fullscreen, with no behaviour attached.
 */
package com.wellevel.ads2;

public enum AdType
{
	BANNER,
	FULLSCREEN;
}
