/*
 * Builds and shows the ban form for one target user in the factory's root view: a duration
 * spinner, a reason spinner, and OK and Cancel buttons. The constructor only stores collaborators
 * and takes the moderation client from the game client. open() fetches the account status pair,
 * builds the widgets, and wires BanConfirmAction, CancelBanAction and one shared
 * BanValidationListener to them. Those helpers read the package-private fields directly, so
 * session, moderatorAccount, targetUser and accountStatus must be set before any button is
 * clicked.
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
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;

public class BanDialog {

	private ClientBase factory;
	Session session;
	ModerationClient moderatorAccount;
	UserProfile targetUser;
	ModerationIdPair accountStatus;

	public BanDialog(ClientBase factory, Session session, GameClient gameClient, UserProfile targetUser) {
		this.factory = factory;
		this.session = session;
		this.moderatorAccount = gameClient.getModerationClient();
		this.targetUser = targetUser;
	}
	
	public void open() {

		// Kept on the instance because both the duration filter below and BanConfirmAction read
		// it.
		this.accountStatus = ModerationEventHandler.getModerationIdPair(this.factory);
		
		Element dialog = this.factory.getRootView();
		dialog.setLabel(Translations.translate("DIALOG_BAN:BAN").replace("%1", this.targetUser.getName()));
		
		ComponentContainer c = this.factory.createBoundContainer(Orientation.VERTICAL);
		c.addComponent(this.factory.createLabel(Translations.translate("DIALOG_BAN:LENGTH")));
		
		LocationSpinner lengths = this.factory.createLocationSpinner();
		// A null item with empty text is the initial selection, so no duration counts as chosen
		// until the user picks one.
		lengths.addItem(null, "");
		// durations longer than one day only when the first id is positive
		for(BanDuration d:BanDuration.values()){
			// Relies on enum declaration order: every constant up to and including DAYS_1 is
			// always listed, and later ones only when getFirstId() is above zero. With 0 or a
			// negative id, only the short durations appear.
			if(d.ordinal() <= BanDuration.DAYS_1.ordinal() || this.accountStatus.getFirstId() > 0){
				lengths.addItem(d, ModerationEventHandler.describe(d));		
			}
		}		
		lengths.setSelected(null);
		c.addComponent(lengths);

		c.addComponent(this.factory.createLabel(Translations.translate("DIALOG_BAN:REASON")));
		
		LocationSpinner reasons = ModerationEventHandler.createReasonChoice(this.factory);
		c.addComponent(reasons);
		
		ComponentContainer buttons = this.factory.createFixedContainer(2);
		c.addComponent(buttons);
		
		FormButton ok = this.factory.createFormButton(FontSize.NORMAL);
		ok.setText(AppConfig.getCommonString(CommonString.OK));
		// Starts disabled; BanValidationListener enables it once both spinners hold a non-null
		// selection.
		ok.setEnabled(false);
		ok.setPaintHandler(new BanConfirmAction(this, lengths, reasons, dialog));
		buttons.addComponent(ok);
		
		FormButton cancel = this.factory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new CancelBanAction(this, dialog));
		buttons.addComponent(cancel);
		
		// One listener serves both spinners because its check reads both selections whichever one
		// changed.
		BanValidationListener validation = new BanValidationListener(this, ok, reasons, lengths);
		reasons.setListener(validation);
		lengths.setListener(validation);
		
		dialog.setStyle(this.factory.createContainer(c));
		dialog.layout();
		
	}
	
}
