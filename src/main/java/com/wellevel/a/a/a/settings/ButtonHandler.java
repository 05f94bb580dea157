/*
 * Callback given the toolkit widget that was clicked and the MouseButton used.
 */
package com.wellevel.a.a.a.settings;

public interface ButtonHandler {
	public void onButton(com.wellevel.client.gui.toolkit.widget.Component widget,
						 MouseButton button);
}
