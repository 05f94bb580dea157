package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * Only calls render on the dialog.
 */
class CloseDetailAction implements PaintHandler {

	final ModerationDetailDialog owner;
	final Element dialog;

	CloseDetailAction(ModerationDetailDialog parent, Element _dialog) {
		this.owner = parent;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		this.dialog.render();
	}

}
