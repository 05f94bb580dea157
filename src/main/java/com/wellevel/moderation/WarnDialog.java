/*
 * Builds a warn form in the page's root element: a reason spinner, then OK and Cancel in a
 * two-slot row. OK is wired to WarnConfirmAction and stays disabled until WarnValidationListener
 * sees a reason chosen; Cancel closes through CloseDialogAction.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.GameClient;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;

/**
 * Dialog for warning a user with a chosen reason. Like BanDialog, without a length.
 */
public class WarnDialog {

	private ClientBase factory;
	/**
	 * These fields are package-visible because WarnConfirmAction reads them when OK is pressed.
	 */
	Session session;
	ModerationClient moderatorAccount;
	UserProfile targetUser;
	ModerationIdPair accountStatus;

	public WarnDialog(ClientBase factory, Session session, GameClient gameClient, UserProfile targetUser) {
		this.factory = factory;
		this.session = session;
		// Only the moderation client is kept from the game client.
		this.moderatorAccount = gameClient.getModerationClient();
		this.targetUser = targetUser;
	}
	
	public void open() {

		// The id pair is taken when the dialog opens and reused by the confirm action, so open()
		// must run before OK can be pressed.
		this.accountStatus = ModerationEventHandler.getModerationIdPair(this.factory);
		
		Element dialog = this.factory.getRootView();
		// %1 in the translated title becomes the target's name.
		dialog.setLabel(Translations.translate("DIALOG_WARN:WARN").replace("%1", this.targetUser.getName()));
		
		ComponentContainer c = this.factory.createBoundContainer(Orientation.VERTICAL);
		c.addComponent(this.factory.createLabel(Translations.translate("DIALOG_WARN:REASON")));
		
		LocationSpinner reasons = ModerationEventHandler.createReasonChoice(this.factory);
		c.addComponent(reasons);
		
		ComponentContainer buttons = this.factory.createFixedContainer(2);
		c.addComponent(buttons);
		
		FormButton ok = this.factory.createFormButton(FontSize.NORMAL);
		ok.setText(AppConfig.getCommonString(CommonString.OK));
		// Disabled until a reason is selected, since the confirm action sends whatever the spinner
		// holds.
		ok.setEnabled(false);
		ok.setPaintHandler(new WarnConfirmAction(this, reasons, dialog));
		buttons.addComponent(ok);
		
		FormButton cancel = this.factory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new CloseDialogAction(dialog));
		buttons.addComponent(cancel);
		
		reasons.setListener(new WarnValidationListener(this, ok, reasons));
		
		dialog.setStyle(this.factory.createContainer(c));
		dialog.layout();
		
	}
	
}
