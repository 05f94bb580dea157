/*
 * Three text sizes, from NORMAL down to TINY.
 */
package com.wellevel.a.a.a.settings;

public enum FontSize {
	NORMAL,
	SMALL,
	TINY;
}
