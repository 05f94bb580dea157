/*
 * Receives a pointer action together with its widget and Double coordinates.
 */
package com.wellevel.a.a.a.settings;

public interface PointerHandler {
		void onPointer(com.wellevel.client.gui.toolkit.widget.Component component,
					   PointerAction action, 
					   Double x, 
					   Double y);	
}
