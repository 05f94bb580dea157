/*
 * Receives user-list results and pushes them into any open forms. applyUserList sorts each list by
 * name and stores it in the form builder's settings under a key built from group and state. It
 * then refreshes that group's list form and, for accepted non-IGGY lists, the private-chat form.
 * It also supplies the group titles and icon keys that UserListPanel uses, and reports rejected
 * additions as a status message.
 */
package com.wellevel.ui.userlist;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.userlist.UserListConstants;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.b.b.userlist.UserListLimit;
import com.wellevel.common.session.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import static com.wellevel.i18n.Translations.translate;

public class UserListUpdater implements UserListConstants {
	private ClientBase formBuilder;
	private GameClient app;

	public UserListUpdater(ClientBase formBuilder, GameClient app, UserListController service) {
		this.formBuilder = formBuilder;
		this.app = app;
	}

	public void onConnect(Session owner) {
	}

	public void onDisconnect(Session owner) {
	}

	/**
	 * The entries are copied into a new ArrayList before sorting, so the caller's collection keeps
	 * its order.
	 */
	private Collection sortByName(Collection users) {
		ArrayList list = new ArrayList(users);
		Collections.sort(list, new NameComparator(this));
		return list;
	}

	public void applyUserList(Session owner, UserListKind group, UserListEntryState state, Collection users) {
		Collection sorted = this.sortByName(users);
		this.formBuilder.getSettings().put("APP_BUNDLE_USERLIST_LIST" + group + state, sorted);
		(new UserListPanel(this.formBuilder, this.app, owner, group)).updateList(state, sorted);
		// IGGY is excluded because PrivateChatPanel.updateGroup throws for kinds other than BUDDY
		// and BOOKY.
		if(group != UserListKind.IGGY && state == UserListEntryState.ACCEPTED) {
			(new PrivateChatPanel(this.formBuilder, this.app, owner)).updateGroup(group, sorted);
		}

	}

	public String getGroupTitle(UserListKind group) {
		switch(group) {
			case BUDDY:
				return translate("FUNCLI_USERLIST:BUDDY");
			case BOOKY:
				return translate("FUNCLI_USERLIST:BOOKY");
			case IGGY:
				return translate("FUNCLI_USERLIST:IGGY");
			default:
				return null;
		}
	}

	public String getGroupKey(UserListKind group) {
		switch(group) {
			case BUDDY:
				return "buddy";
			case BOOKY:
				return "booky";
			case IGGY:
				return "iggy";
			default:
				return null;
		}
	}

	public void onAddRejected(Session owner, UserListKind group, UserListEntryState state, UserProfile user, UserListLimit limit) {
		String message = translate("FUNCLI_USERLIST:CANT_ADD").replace("%1", user.getName()).replace("%2", this.getGroupTitle(group));
		// Only MAX_USERLIST_LIST_LENGTH appends a reason. Any other limit shows just the base
		// message.
		switch(limit) {
			case MAX_USERLIST_LIST_LENGTH:
				message = message + translate("FUNCLI_USERLIST:REASON_MAX_USERLIST_LIST_LENGTH");
		}

		this.formBuilder.setStatus(message);
	}

	public void refreshGroup(Session owner, UserListKind group) {
		(new UserListPanel(this.formBuilder, this.app, owner, group)).showList(false, true);
	}
}
