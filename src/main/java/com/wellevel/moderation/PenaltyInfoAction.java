/*
 * Click handler for the info icon on closed penalties. It opens a PenaltyDialog for the entry that
 * includes its closed date, closer and close comment, and passes a null callback, unlike
 * DeletePenaltyAction.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.moderation.data.ModerationEntry;

class PenaltyInfoAction implements PaintHandler {

	final ModerationPanel panel;
	final ModerationEntry entry;

	PenaltyInfoAction(ModerationPanel panel, ModerationEntry entry) {
		this.panel = panel;
		this.entry = entry;
	}

	@Override
	public void paint(Component clickEvent) {
		PenaltyDialog pd = new PenaltyDialog(this.panel.componentFactory,
				this.panel.currentUser, this.panel.moderatorAccount,
				this.entry.getId(), this.entry.getDate(),
				this.entry.getTarget(), this.entry.getAction(),
				this.entry.getClosedDate(), this.entry.getCloser(),
				this.entry.getCloseComment(), null);
		pd.open();
	}

}
