package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextField;

/**
 * Sends the cancel that matches the moderation type with the typed reason, closes the dialog, then
 * tells the dialog's callback.
 */
class CancelConfirmListener implements PaintHandler {
	final ModerationCancelDialog owner;
	final TextField reason;
	final Element dialog;
	
	CancelConfirmListener(
			ModerationCancelDialog owner,
			TextField reason,
			Element dialog
	) {
		this.owner = owner;
		this.reason = reason;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		String text = reason.getText().trim();
		dialog.render();
		// The list offers a cancel only for these three types; MOVE_TOPIC has no button.
		switch (owner.moderationType) {
		case LOCK_TOPIC:
			owner.forumService.sendCancelLockTopic(owner.context, owner.forumApi, owner.topicId, text, owner.moderationId);
			break;
		case DELETE_TOPIC:
			owner.forumService.sendCancelDeleteTopic(owner.context, owner.forumApi, owner.topicId, text, owner.moderationId);
			break;
		case DELETE_POST:
			owner.forumService.sendCancelDeletePost(owner.context, owner.forumApi, owner.postId, text, owner.moderationId);
			break;
		default:
			throw new RuntimeException("cancelModeration(" + owner.moderationType.toString() + ")");
		}
		owner.callback.onDone();
	}
}
