/*
 * Click handler for the delete icon shown on open penalties in the moderation list. It opens a
 * PenaltyDialog for the entry's id, date, target and action, leaving the closed date, closer and
 * close comment null. It also passes a ResetRefreshCallback, whose onDone disables this row's
 * button.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.moderation.data.ModerationEntry;

class DeletePenaltyAction implements PaintHandler {

	final ModerationPanel panel;
	final Button button;
	final ModerationEntry entry;

	DeletePenaltyAction(ModerationPanel panel, Button button,
			ModerationEntry entry) {
		this.panel = panel;
		this.button = button;
		this.entry = entry;
	}

	@Override
	public void paint(Component clickEvent) {
		Callback bc = new ResetRefreshCallback(this);
		PenaltyDialog pd = new PenaltyDialog(this.panel.componentFactory,
				this.panel.currentUser, this.panel.moderatorAccount,
				this.entry.getId(), this.entry.getDate(),
				this.entry.getTarget(), this.entry.getAction(), null, null,
				null, bc);
		pd.open();
	}

}
