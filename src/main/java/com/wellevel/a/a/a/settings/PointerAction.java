/*
 * Pointer event kinds: press, release and drag.
 */
package com.wellevel.a.a.a.settings;

public enum PointerAction {
	BUTTON_DOWN, 
	BUTTON_UP, 
	DRAG,
}
