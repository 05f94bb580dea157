/*
 * Cancel button paint handler for the vote dialog. It only calls render on the dialog element and
 * sends no request.
 */
package com.wellevel.crush.form;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class DialogCancelListener implements PaintHandler {
	final CrushVoteDialog owner;
	final Element dialog;

	DialogCancelListener(CrushVoteDialog owner, Element dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
	}
}
