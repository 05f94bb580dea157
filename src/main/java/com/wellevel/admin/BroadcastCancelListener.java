/*
 * Click handler for the broadcast dialog's Cancel button; it sends nothing and only calls render
 * on the root view passed in.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class BroadcastCancelListener implements PaintHandler {
	final BroadcastDialog dialog;
	final Element window;

	BroadcastCancelListener(BroadcastDialog dialog, Element window) {
		this.dialog = dialog;
		this.window = window;
	}

	@Override
	public void paint(Component component) {
		window.render();
	}
}
