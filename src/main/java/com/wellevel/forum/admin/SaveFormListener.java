/*
 * Checks and submits the create or update forum form. On paint it reads a title, content, two
 * checkboxes and an integer field. If anything required is missing it sets a status message;
 * otherwise it renders the dialog and sends a create or update request built from a new
 * ForumRecord.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.ForumRecord;

class SaveFormListener implements PaintHandler {
	final ForumAdminPanel controller;
	final TextField titleField;
	final TextField contentField;
	final Checkbox checkbox;
	final Checkbox secondCheckbox;
	final TextField integerField;
	final Element dialog;
	final ActionType action;
	final ForumRecord originalTopic;
	
	SaveFormListener(
			ForumAdminPanel controller,
			TextField titleField,
			TextField contentField,
			Checkbox checkbox,
			Checkbox secondCheckbox,
			TextField integerField,
			Element dialog,
			ActionType action,
			ForumRecord originalTopic
	) {
		this.controller = controller;
		this.titleField = titleField;
		this.contentField = contentField;
		this.checkbox = checkbox;
		this.secondCheckbox = secondCheckbox;
		this.integerField = integerField;
		this.dialog = dialog;
		this.action = action;
		this.originalTopic = originalTopic;
	}

	@Override
	public void paint(Component component) {
		String title = titleField.getText();
		String content = contentField.getText();
		Boolean checked = checkbox.isChecked();
		Boolean secondChecked = secondCheckbox.isChecked();
		Integer integerValue = integerField.getInteger();
		
		// Content may be empty; only the title must be non-empty, and the other three values must
		// be non-null. For example, an integer field whose getInteger returns null sets the status
		// message and skips both the render and the send.
		if (title == null || title.length() == 0 || checked == null || secondChecked == null || integerValue == null) {
			controller.context.setStatus(Translations.translate("FRM_ADMIN_FORUM:FIELDS_INCOMPLETE"));
		} else {
			dialog.render();

			switch (action) {
			case CREATE:
				// For CREATE the new record has a null id, and originalTopic is sent alongside it
				// rather than copied into it.
				ForumRecord newForum = new ForumRecord(
						null,
						title, content,
						checked, secondChecked, integerValue);
				controller.forumStore.sendCreateForum(controller.user, controller.forumManager, this.originalTopic, newForum);
				break;
			case UPDATE:
				// UPDATE reuses the original record's forum id so the request targets the existing
				// forum; originalTopic must be non-null here.
				newForum = new ForumRecord(originalTopic.getForumId(),
						title, content,
						checked, secondChecked, integerValue);
				controller.forumStore.sendUpdateForum(controller.user, controller.forumManager, newForum);
				break;
			default:
				// Any action other than CREATE or UPDATE throws, after the dialog has been
				// rendered.
				throw new RuntimeException("actionFormMoveOrMoveContent(" + action.toString() + ")");
			}
		}
	}
}
