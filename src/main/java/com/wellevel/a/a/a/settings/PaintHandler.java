package com.wellevel.a.a.a.settings;

/**
 * Callback that draws the given toolkit component.
 */
public interface PaintHandler {
	void paint(com.wellevel.app.ui.toolkit.widget.Component comp);
}
