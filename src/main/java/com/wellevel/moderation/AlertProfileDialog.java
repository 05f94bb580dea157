/*
 * Builds a report dialog for one profile inside the client's root view: a title and explanation
 * naming the profile, a blank/yes/no choice, and OK and cancel buttons. The behaviour sits in
 * three handler objects, each given this instance along with the widgets it needs. The fields are
 * package-private, and the moderation client is taken from the GameClient when the dialog is
 * built.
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
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;

/**
 * Dialog for reporting a profile to the moderators. The report is sent only when yes is chosen
 * and confirmed.
 */
public class AlertProfileDialog {

	ClientBase componentFactory;
	Session session;
	ModerationClient moderationClient;
	UserProfile profile;

	public AlertProfileDialog(ClientBase factory, Session session, GameClient gameClient, UserProfile profile) {
		this.componentFactory = factory;
		this.session = session;
		// Read once here, not on each open.
		this.moderationClient = gameClient.getModerationClient();
		this.profile = profile;
	}

	public void open() {

		// The root view is reused as the dialog; its label and content are replaced.
		Element dialog = this.componentFactory.getRootView();
		// Every %1 in the translated title becomes the profile's name; the explanation below does
		// the same.
		dialog.setLabel(Translations.translate("DIALOG_ALERT_PROFILE:ALERT_PROFILE").replace("%1", this.profile.getName()));

		ComponentContainer c = this.componentFactory.createBoundContainer(Orientation.VERTICAL);
		c.addComponent(this.componentFactory.createLabel(
				Translations.translate("DIALOG_ALERT_PROFILE:EXPLAIN").replace("%1", this.profile.getName())));

		// The blank first option keeps confirm disabled until yes or no is chosen.
		LocationSpinner choice = this.componentFactory.createLocationSpinner();
		choice.addItem(null, "");
		choice.addItem(true, AppConfig.getCommonString(CommonString.YES));
		choice.addItem(false, AppConfig.getCommonString(CommonString.NO));
		choice.setSelected(null);
		c.addComponent(choice);

		ComponentContainer buttons = this.componentFactory.createFixedContainer(2);
		c.addComponent(buttons);

		FormButton ok = this.componentFactory.createFormButton(FontSize.NORMAL);
		ok.setText(AppConfig.getCommonString(CommonString.OK));
		ok.setEnabled(false);
		// The OK handler gets the choice and the dialog, so it can read the answer and act on the
		// view.
		ok.setPaintHandler(new ProfileDoneAction(this, choice, dialog));
		buttons.addComponent(ok);

		FormButton cancel = this.componentFactory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new DismissAction(this, dialog));
		buttons.addComponent(cancel);

		// Set after OK exists, because the listener is given that button to enable.
		choice.setListener(new EnableWhenSelectedListener(this, ok, choice));

		// The content is set before layout so the layout covers the new widgets.
		dialog.setStyle(this.componentFactory.createContainer(c));
		dialog.layout();

	}

}
