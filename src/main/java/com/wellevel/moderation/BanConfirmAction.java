/*
 * Click handler for the ban dialog's confirm button. It reads the chosen duration and reason from
 * the two spinners and asks the moderation client to apply a BAN to the owner's target user, then
 * calls render on the dialog element. Session, account status and target are read from the owning
 * BanDialog, so its open() must have run first to set accountStatus.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationReason;

class BanConfirmAction implements PaintHandler {

	final BanDialog owner;
	final LocationSpinner lengthChoice;
	final LocationSpinner reasonChoice;
	final Element dialog;

	BanConfirmAction(BanDialog parent, LocationSpinner lc, LocationSpinner rc, Element _dialog) {
		this.owner = parent;
		this.lengthChoice = lc;
		this.reasonChoice = rc;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		BanDuration length = (BanDuration) this.lengthChoice.getSelected();
		ModerationReason reason = (ModerationReason) this.reasonChoice.getSelected();

		this.owner.moderatorAccount.moderate(this.owner.session, this.owner.accountStatus,
				this.owner.targetUser, ModerationAction.BAN, length, reason, null, false);

		this.dialog.render();
	}

}
