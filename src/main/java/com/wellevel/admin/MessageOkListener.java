/*
 * Click handler for the OK button of MessageReceivedDialog; it only calls render on the root view
 * it was given.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class MessageOkListener implements PaintHandler {
	final MessageReceivedDialog dialog;
	final Element window;

	MessageOkListener(MessageReceivedDialog dialog, Element window) {
		this.dialog = dialog;
		this.window = window;
	}

	@Override
	public void paint(Component component) {
		window.render();
	}
}
