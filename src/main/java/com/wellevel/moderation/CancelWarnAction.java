package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * Only calls render on the dialog; no warning is sent.
 */
class CancelWarnAction implements PaintHandler {

	final WarnDialog owner;
	final Element dialog;

	CancelWarnAction(WarnDialog parent, Element _dialog) {
		this.owner = parent;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		this.dialog.render();
	}

}
