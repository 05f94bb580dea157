/*
 * Turns the warn dialog's OK press into a moderation call: it takes the selected reason, sends a
 * WARN for the target user with the dialog's session and id pair, then renders the dialog element.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationReason;

/**
 * Sends a WARN with the chosen reason and no length, then renders the dialog.
 */
class WarnConfirmAction implements PaintHandler {

	final WarnDialog owner;
	final LocationSpinner reasonChoice;
	final Element dialog;

	WarnConfirmAction(WarnDialog parent, LocationSpinner rc, Element _dialog) {
		this.owner = parent;
		this.reasonChoice = rc;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		// The cast expects the spinner to hold ModerationReason items; OK is enabled only while a
		// selection exists.
		ModerationReason reason = (ModerationReason) this.reasonChoice.getSelected();

		this.owner.moderatorAccount.moderate(this.owner.session, this.owner.accountStatus,
				this.owner.targetUser, ModerationAction.WARN, null, reason, null, false);

		this.dialog.render();
	}

}
