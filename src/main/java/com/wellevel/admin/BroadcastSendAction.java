/*
 * Task that sends the typed text as a broadcast, along with a newly fetched moderation id pair and
 * the dialog's profile (which may be null). It then calls render on the dialog window.
 */
package com.wellevel.admin;

import com.wellevel.client.model.Task;
import com.wellevel.moderation.ModerationEventHandler;

class BroadcastSendAction implements Task {
	final BroadcastConfirmListener parent;
	final String username;

	BroadcastSendAction(BroadcastConfirmListener parent, String username) {
		this.parent = parent;
		this.username = username;
	}

	@Override
	public void execute() {
		parent.dialog.protocol.broadcastMessage(parent.dialog.connection, ModerationEventHandler.getModerationIdPair(parent.dialog.componentFactory), username, parent.dialog.message);
		parent.dialogWindow.render();
	}
}
