/*
 * Callback asked to paint a given toolkit widget.
 */
package com.wellevel.a.a.a.settings;

public interface PaintHandler {
	void paint(com.wellevel.client.gui.toolkit.widget.Component comp);
}
