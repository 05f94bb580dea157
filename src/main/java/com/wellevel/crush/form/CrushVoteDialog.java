/*
 * Builds the crush vote dialog in the client's root view for one user profile. The dialog holds an
 * explanation, a yes/no radio group preset from the received parameters, three italic warnings,
 * and confirm and cancel buttons. Confirm starts disabled, and ConfirmEnableListener enables it
 * only while yes is selected. Confirming sends a crush request through the controller, and both
 * buttons render the root element.
 */
package com.wellevel.crush.form;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.crush.protocol.CrushParams;
import com.wellevel.i18n.Translations;

public class CrushVoteDialog {

	/**
	 * UI settings
	 */
	private ClientBase dialogFactory;
	/**
	 * VoteConfirmListener reads target, controller and vote directly, so these fields are
	 * package-visible.
	 */
	Session target;
	CrushController controller;
	/**
	 * User being voted for
	 */
	UserProfile vote;
	/**
	 * Voting parameters
	 */
	private CrushParams crushParams;

	public CrushVoteDialog(ClientBase dialogFactory, Session user, GameClient services,
			UserProfile profile, CrushParams params) {
		this.dialogFactory = dialogFactory;
		this.target = user;
		this.controller = services.getCrushController();
		this.vote = profile;
		this.crushParams = params;
	}

	public void show() {
		Element root = dialogFactory.getRootView();

		root.setLabel(vote.getName());

		ComponentContainer container =  dialogFactory.createBoundContainer(Orientation.VERTICAL);

		// The %1 in the translated text is replaced by the voted user's name.
		String explain = Translations.translate("DIALOG_PROFILE_VOTE_CRUSH:EXPLAIN").replace("%1", vote.getName());
		container.addComponent(dialogFactory.createLabel(explain));

		RadioGroup options = dialogFactory.createRadioGroup(Orientation.VERTICAL);
		options.addOption(true, AppConfig.getCommonString(CommonString.YES));
		options.addOption(false, AppConfig.getCommonString(CommonString.NO));

		// Preselects the option matching the current enabled value. Confirm is still created
		// disabled below, until the refresh listener updates it.
		options.setSelected(crushParams.getEnabled());
		container.addComponent(options);

		String warning1 = Translations.translate("DIALOG_PROFILE_VOTE_CRUSH:WARNING_1").replace("%1", vote.getName());
		Label warningLabel1 = dialogFactory.createLabel(warning1);
		warningLabel1.setFontStyle(FontStyle.ITALIC);
		container.addComponent(warningLabel1);
		String warning2 = Translations.translate("DIALOG_PROFILE_VOTE_CRUSH:WARNING_2");
		Label warningLabel2 = dialogFactory.createLabel(warning2);
		warningLabel2.setFontStyle(FontStyle.ITALIC);
		container.addComponent(warningLabel2);
		// %1 becomes the maximum count and %2 the maximum minus the cooldown. For example, a
		// maximum of 5 and a cooldown of 2 give 5 and 3.
		String warning3 = Translations.translate("DIALOG_PROFILE_VOTE_CRUSH:WARNING_3").replace("%1", crushParams.getMaxCount().toString())
				.replace("%2", new Integer(crushParams.getMaxCount() - crushParams.getCooldown()).toString());
		Label warningLabel3 = dialogFactory.createLabel(warning3);
		warningLabel3.setFontStyle(FontStyle.ITALIC);
		container.addComponent(warningLabel3);

		// Two-slot container that holds the confirm and cancel buttons.
		ComponentContainer buttons = dialogFactory.createFixedContainer(2);
		container.addComponent(buttons);

		FormButton confirm = dialogFactory.createFormButton(FontSize.NORMAL);
		confirm.setEnabled(false);
		confirm.setText(Translations.translate("DIALOG_PROFILE_VOTE_CRUSH:CONFIRM"));
		confirm.setPaintHandler(new VoteConfirmListener(this, root));
		buttons.addComponent(confirm);

		FormButton cancel = dialogFactory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new DialogCancelListener(this, root));
		buttons.addComponent(cancel);

		// Attached only after confirm exists, because the listener needs that button.
		options.setRefreshListener(new ConfirmEnableListener(this, confirm, options));

		// The content is set and laid out only after every component has been added.
		root.setStyle(container);
		root.layout();
	}
}
