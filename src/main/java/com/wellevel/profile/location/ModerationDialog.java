package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.ModerationListLoader;
import com.wellevel.moderation.ModerationPanel;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.common.session.Session;

/**
 * Moderations window of one user, keyed "FORM_MODERATIONS#" and the user's name, or of all users,
 * keyed "FORM_MODERATIONS", when no user is given; only the latter has the filter combo. The
 * pages of a user come back through ProfileEditForm.showModerations, the others through
 * ModerationEventHandler.
 */
public class ModerationDialog implements ModerationListLoader, ResultHandler {

	// GLOBAL VARIABLE DECLARATIONS
	private				ClientBase					factory;
	private				Session						profile;
	private				GameClient					context;
	private				UserProfile					profileData;
	private				com.wellevel.a.a.a.settings.Session	form;

	// CONSTRUCTOR
	public ModerationDialog(ClientBase factory, Session profile, GameClient context, UserProfile profileData) {
		this.factory = factory;
		this.profile = profile;
		this.context = context;
		this.profileData = profileData;
	}

	// PUBLIC METHODS
	public void open() {

		String name = profileData == null ? "FORM_MODERATIONS" : "FORM_MODERATIONS#" + profileData.getName();
		form = factory.getWidget(name);

		if (form != null) {

			form.stop();

		} else {
			form = factory.addWidget(true, name, true, true);
			form.setTitle(Translations.translate("FRM_MODERATIONS:MODERATIONS"));
			form.setSubtitle(factory.createIcon("moderator_moderate"), profileData == null ? Translations.translate("FRM_MODERATIONS:MODERATIONS") : profileData.getName());
			form.setListener(this);

			// A user's moderations are asked for through the profile service.
			ModerationListLoader loader = profileData == null ? this : new ResultForwarder(new ProfileEditForm(factory, context, profile, profileData));
			form.setContext(factory.createContainer(new ModerationPanel(form, factory, context, profile)
					.buildPanel(profileData == null ? null : profileData.getUserId(), loader)));
			form.start();

			if (profileData == null) {
				context.getModerationClient().getModerationsListFilters(profile, ModerationEventHandler.getModerationIdPair(factory));
			}
			loader.loadModerations(profile, 0, null);
		}
	}

	@Override
	public void handle(Task task, Boolean success) {

		UserMenuBuilder.unregisterLoginPanels(profile, context, form.getContext());
		task.execute();

	}

	@Override
	public void loadModerations(Session target, Integer pageNumber, ClosedChatroom filter) {
		context.getModerationClient().getModerationsList(target, ModerationEventHandler.getModerationIdPair(factory), pageNumber, filter);
	}

}
