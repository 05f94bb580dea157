/*
 * Text style choices: plain, bold, italic or underlined.
 */
package com.wellevel.a.a.a.settings;

public enum FontStyle {
	NORMAL, 
	BOLD,
	ITALIC,
	UNDERLINED
}
