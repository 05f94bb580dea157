/*
 * Shows a form for contesting a received ban in the factory's root view. The form has a label
 * describing the ban's duration, reason and date, a text area for an explanation, and Send and
 * Cancel buttons. The constructor stores the ban record and the moderation client taken from the
 * game client. open() builds the widgets and wires SendComplaintAction, CancelComplaintAction and
 * ComplaintTextListener to them; those helpers read session, moderatorAccount and complaint
 * directly from this object.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.GameClient;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.data.ModerationRecord;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;

public class ComplaintDialog {

	private ClientBase factory;
	Session session;
	ModerationClient moderatorAccount;
	ModerationRecord complaint;
	
	public ComplaintDialog(ClientBase factory, Session session, GameClient gameClient, ModerationRecord complaint) {
		this.factory = factory;
		this.session = session;
		this.moderatorAccount = gameClient.getModerationClient();
		this.complaint = complaint;
	}

	public void open() {
		
		Element dialog = this.factory.getRootView();
		dialog.setLabel(Translations.translate("DIALOG_BAN_COMPLAIN:BAN_COMPLAIN"));
		
		ComponentContainer c = this.factory.createBoundContainer(Orientation.VERTICAL);
		
		// Placeholders are replaced one by one: %1 gets the duration text, %2 the reason text and
		// %3 the formatted date. If the translated template lacks one of them, that replace
		// changes nothing and the others still apply.
		String grammar = Translations.translate("DIALOG_BAN_COMPLAIN:RECEIVED_BAN_WITH_DATE");
		grammar = grammar.replace("%1", ModerationEventHandler.describe(this.complaint.getDuration()));
		grammar = grammar.replace("%2", ModerationEventHandler.describe(this.complaint.getReason()));
		grammar = grammar.replace("%3", AppConfig.formatDateTime(this.complaint.getDate()));
		c.addComponent(this.factory.createLabel(grammar));		
		
		c.addComponent(this.factory.createDivider());
		
		grammar = Translations.translate("DIALOG_BAN_COMPLAIN:EXPLAIN");
		c.addComponent(this.factory.createLabel(grammar));
		
		TextArea reasonField = this.factory.createTextArea();
		// Caps the typed explanation at 255 characters; SendComplaintAction passes this text on as
		// typed.
		reasonField.setMaxLength(255);
		c.addComponent(reasonField);

		ComponentContainer buttons = this.factory.createFixedContainer(2);
		c.addComponent(buttons);
		
		FormButton send = this.factory.createFormButton(FontSize.NORMAL);
		send.setText(Translations.translate("DIALOG_BAN_COMPLAIN:SEND_COMPLAINT"));
		// Stays disabled until ComplaintTextListener sees at least one non-whitespace character.
		send.setEnabled(false);
		send.setPaintHandler(new SendComplaintAction(this, reasonField, dialog));
		buttons.addComponent(send);
		
		FormButton cancel = this.factory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new CancelComplaintAction(this, dialog));
		buttons.addComponent(cancel);
		
		reasonField.addTextChangeListener(new ComplaintTextListener(this, send, reasonField));
		
		dialog.setStyle(this.factory.createContainer(c));
		dialog.layout();
		
	}
	
}
