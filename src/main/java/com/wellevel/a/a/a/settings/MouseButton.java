/*
 * The two mouse buttons a ButtonHandler can report.
 */
package com.wellevel.a.a.a.settings;

public enum MouseButton {
	LEFT,
	RIGHT;
}
