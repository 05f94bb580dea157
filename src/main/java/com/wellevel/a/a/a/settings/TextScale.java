/*
 * Three text scales, from SMALL to BIG.
 */
package com.wellevel.a.a.a.settings;

public enum TextScale {
	SMALL, 
	NORMAL,
	BIG
}
