/*
 * Paint handler that calls render on the stored dialog element each time paint is invoked,
 * whichever component triggered it.
 */
package com.wellevel.chat.room;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class DialogCloseListener implements PaintHandler {
	
	final RoomPanel owner;
	final Element dialog;

	DialogCloseListener(RoomPanel owner, Element dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
	}
}
