/*
 * A PaintHandler holding one dialog element. On every paint callback it calls render on that
 * dialog, whatever component is passed in.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class DialogCloseListener implements PaintHandler {
	final ForumAdminPanel controller;
	final Element dialog;
	
	DialogCloseListener(
			ForumAdminPanel controller,
			Element dialog
	) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
	}
}
