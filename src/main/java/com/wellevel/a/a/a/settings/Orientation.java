/*
 * Horizontal or vertical direction choice.
 */
package com.wellevel.a.a.a.settings;

public enum Orientation {
HORIZONTAL,	
VERTICAL
}
