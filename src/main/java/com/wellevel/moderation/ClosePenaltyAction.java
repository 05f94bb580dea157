package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * Only calls render on the dialog; nothing is cancelled.
 */
class ClosePenaltyAction implements PaintHandler {

	final PenaltyDialog owner;
	final Element dialog;

	ClosePenaltyAction(PenaltyDialog parent, Element _dialog) {
		this.owner = parent;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		this.dialog.render();
	}

}
