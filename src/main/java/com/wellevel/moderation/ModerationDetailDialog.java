/*
 * Fills the client's root view with one label per field of a ModerationEntry and a single close
 * button. Each row is a translated column title, a colon and the value. Enum values go through
 * ModerationEventHandler.describe, which gives an empty text for null, and both dates go through
 * AppConfig.formatDateTime. Closing goes to CloseDialogAction, which calls render on the dialog.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.GameClient;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.data.ModerationEntry;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;

/**
 * Read-only view of one moderation with the complaint lodged against it: its date and text.
 */
public class ModerationDetailDialog {

	private ClientBase factory;
	Session session;
	GameClient gameClient;
	ModerationEntry entry;

	public ModerationDetailDialog(ClientBase factory, Session session, GameClient gameClient, ModerationEntry entry) {
		this.factory = factory;
		this.session = session;
		this.gameClient = gameClient;
		this.entry = entry;
	}

	public void open() {

		// The root view is reused; its label and content are replaced.
		Element dialog = this.factory.getRootView();
		// Every %1 in the title becomes the target user's name.
		dialog.setLabel(Translations.translate("DIALOG_MODERATION_DETAIL:MODERATION_DETAIL").replace("%1", this.entry.getTarget().getName()));

		ComponentContainer c = this.factory.createBoundContainer(Orientation.VERTICAL);
		// The array order is the order of the labels, top to bottom. The notes are joined by
		// string concatenation, so a null value shows as the text null.
		for (String row : new String[] {
				Translations.translate("FRM_MODERATIONS:COL_WHEN") + ": " + AppConfig.formatDateTime(this.entry.getDate()),
				Translations.translate("FRM_MODERATIONS:COL_MODERATOR") + ": " + this.entry.getModerator().getName(),
				Translations.translate("FRM_MODERATIONS:COL_USER") + ": " + this.entry.getTarget().getName(),
				Translations.translate("FRM_MODERATIONS:COL_TYPE") + ": " + ModerationEventHandler.describe(this.entry.getAction()),
				Translations.translate("FRM_MODERATIONS:COL_BAN_LENGTH") + ": " + ModerationEventHandler.describe(this.entry.getDuration()),
				Translations.translate("FRM_MODERATIONS:COL_REASON") + ": " + ModerationEventHandler.describe(this.entry.getReason()),
				Translations.translate("DIALOG_MODERATION_DETAIL:DATE_COMPLAINT") + ": " + AppConfig.formatDateTime(this.entry.getUpdated()),
				Translations.translate("DIALOG_MODERATION_DETAIL:COMPLAINT") + ": " + this.entry.getNotes() }) {
			c.addComponent(this.factory.createLabel(row));
		}

		// One column for the single close button.
		ComponentContainer buttons = this.factory.createFixedContainer(1);
		c.addComponent(buttons);

		FormButton close = this.factory.createFormButton(FontSize.NORMAL);
		close.setText(AppConfig.getCommonString(CommonString.CLOSE));
		close.setPaintHandler(new CloseDialogAction(dialog));
		buttons.addComponent(close);

		// The content is set before layout so the layout covers the new labels.
		dialog.setStyle(this.factory.createContainer(c));
		dialog.layout();

	}

}
