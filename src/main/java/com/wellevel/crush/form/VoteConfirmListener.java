/*
 * Confirm button paint handler for the vote dialog. It renders the dialog element, then sends a
 * crush request for the voted profile through the owner's controller.
 */
package com.wellevel.crush.form;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class VoteConfirmListener implements PaintHandler {
	final CrushVoteDialog owner;
	final Element dialog;

	VoteConfirmListener(CrushVoteDialog owner, Element dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
		owner.controller.requestCrush(owner.target, owner.vote);
	}
}
