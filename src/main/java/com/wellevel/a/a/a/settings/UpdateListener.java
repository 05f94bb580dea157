/*
 * Called with the toolkit widget that was updated.
 */
package com.wellevel.a.a.a.settings;

public interface UpdateListener {
	void onUpdate(com.wellevel.client.gui.toolkit.widget.Component widget);
}
