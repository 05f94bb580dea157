/*
 * Builds a yes/no vote dialog inside the factory's root view and wires its controls to listeners
 * in this package. show stacks an explanation, a radio group, an italic warning and an OK/Cancel
 * row. OK sends the choice through the profile messenger, Cancel only renders the view, and a
 * refresh listener keeps OK enabled only while an answer is chosen.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

public class ProfileVoteDialog {

	// GLOBAL VARIABLE DECLARATIONS
	private					ClientBase					factory;
	Session									profile;
	ProfileMessenger								client;
	UserProfile								profileData;
	/**
	 * This is the answer preselected in the radio group when show runs.
	 */
	private Boolean selected;
	
	// CONSTRUCTORS & INITIALIZATION METHODS
	public ProfileVoteDialog(ClientBase factory, Session profile, GameClient client, UserProfile profileData, Boolean selected) {
		this.factory = factory;
		this.profile = profile;
		// Only the messenger is kept from the client, and VoteConfirmListener calls
		// setCoolMyAdvice on it through this field.
		this.client = client.getProfileMessenger();
		this.profileData = profileData;
		this.selected = selected;
	}

	// PUBLIC METHODS
	public void show() {
		Element span = factory.getRootView();
		span.setLabel(profileData.getName());
		ComponentContainer container1 = factory.createBoundContainer(Orientation.VERTICAL);
		String title = Translations.translate("DIALOG_PROFILE_VOTE_COOL:EXPLAIN");
		// Every %1 in the translated text becomes the profile name.
		title = title.replace("%1", profileData.getName());
		container1.addComponent(factory.createLabel(title));
		RadioGroup content = factory.createRadioGroup(Orientation.VERTICAL);
		// The option values are Boolean true and false, which VoteConfirmListener reads back with
		// a Boolean cast.
		content.addOption(true, AppConfig.getCommonString(CommonString.YES));
		content.addOption(false, AppConfig.getCommonString(CommonString.NO));
		content.setSelected(selected);
		container1.addComponent(content);
		String warning = Translations.translate("DIALOG_PROFILE_VOTE_COOL:WARNING");
		Label label1 = factory.createLabel(warning);
		label1.setFontStyle(FontStyle.ITALIC);
		container1.addComponent(label1);
		ComponentContainer container2 = factory.createFixedContainer(2);
		container1.addComponent(container2);
		FormButton form = factory.createFormButton(FontSize.NORMAL);
		form.setText(AppConfig.getCommonString(CommonString.OK));
		// OK and Cancel both get the root view so they can render it; only OK also gets the radio
		// group, so it can read the answer.
		form.setPaintHandler(new VoteConfirmListener(this, span, content));
		container2.addComponent(form);
		FormButton form1 = factory.createFormButton(FontSize.NORMAL);
		form1.setText(AppConfig.getCommonString(CommonString.CANCEL));
		form1.setPaintHandler(new VoteCancelListener(this, span));
		container2.addComponent(form1);
		// OK is enabled only while an answer is selected
		content.setRefreshListener(new VoteStateListener(this, form, content));
		// The finished column is set into the root view and laid out only after every handler is
		// attached.
		span.setStyle(container1);
		span.layout();
	}
}
