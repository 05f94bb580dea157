/*
 * Click handler behind a moderation list row's complaint icon. It builds a ModerationDetailDialog
 * for that row's entry, passing the panel's component factory, current session and game client,
 * and opens it.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.moderation.data.ModerationEntry;

class ComplaintAction implements PaintHandler {

	final ModerationPanel panel;
	final ModerationEntry entry;

	ComplaintAction(ModerationPanel panel, ModerationEntry entry) {
		this.panel = panel;
		this.entry = entry;
	}

	@Override
	public void paint(Component clickEvent) {
		ModerationDetailDialog pd = new ModerationDetailDialog(
				this.panel.componentFactory, this.panel.currentUser,
				this.panel.moderatorAccount, this.entry);
		pd.open();
	}

}
