/*
 * On paint, renders the dialog, reads the forum record chosen in a radio group and sends a move
 * request to that target. A MOVE action moves the whole forum; MOVE_CONTENT moves only its
 * content.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.b.b.forum.ForumRecord;

class MoveActionListener implements PaintHandler {
	final ForumAdminPanel controller;
	final Element dialog;
	final RadioGroup valueSource;
	final ActionType action;
	final ForumRecord topic;
	
	MoveActionListener(
			ForumAdminPanel controller,
			Element dialog,
			RadioGroup valueSource,
			ActionType action,
			ForumRecord topic
	) {
		this.controller = controller;
		this.dialog = dialog;
		this.valueSource = valueSource;
		this.action = action;
		this.topic = topic;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
		// The cast requires the group to hold ForumRecord values; a null selection reaches the
		// request as a null target.
		ForumRecord target = (ForumRecord) valueSource.getSelected();
		switch (action) {
		case MOVE:
			controller.forumStore.sendMoveForum(controller.user, controller.forumManager, topic, target);
			break;
		case MOVE_CONTENT:
			controller.forumStore.sendMoveForumContent(controller.user, controller.forumManager, topic, target);
			break;
		// Any other action type throws, after the dialog has already been rendered.
		default:
			throw new RuntimeException("actionFormMoveOrMoveContent(" + action.toString() + ")");
		}
	}
}
