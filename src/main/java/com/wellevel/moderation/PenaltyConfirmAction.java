package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * Cancels the penalty with the typed reason, tells the callback when there is one, then renders
 * the dialog.
 */
class PenaltyConfirmAction implements PaintHandler {

	final PenaltyDialog owner;
	final TextField reasonField;
	final Element dialog;

	PenaltyConfirmAction(PenaltyDialog parent, TextField tf, Element _dialog) {
		this.owner = parent;
		this.reasonField = tf;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		this.owner.moderationClient.cancelModerate(this.owner.context,
				ModerationEventHandler.getModerationIdPair(this.owner.page),
				this.owner.moderationId, this.reasonField.getText());

		if (this.owner.callback != null) {
			this.owner.callback.onDone();
		}

		this.dialog.render();
	}

}
