/*
 * Builds and refreshes one form per user-list group, showing accepted entries and, for some
 * groups, sent and received pending entries. showList creates the form with named list containers
 * and requests the matching lists from the controller. updateList, reached through
 * UserListUpdater, rebuilds one container from a sorted collection. Each row has a name menu, the
 * date added and action buttons. The panel is the buttons' paint handler: accept goes straight to
 * the controller, while remove first asks for confirmation and runs RemoveConfirmation.
 */
package com.wellevel.ui.userlist;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.userlist.UserListEntry;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Iterator;

import static com.wellevel.i18n.Translations.translate;

public class UserListPanel implements PaintHandler {
	private com.wellevel.a.a.a.settings.Session panel;
	private ClientBase formBuilder;
	/**
	 * These fields are package-visible because RemoveConfirmation reads app, owner and group when
	 * it runs.
	 */
	GameClient app;
	Session owner;
	UserListKind group;

	public UserListPanel(ClientBase formBuilder, GameClient app, Session owner, UserListKind group) {
		this.formBuilder = formBuilder;
		this.app = app;
		this.owner = owner;
		this.group = group;
	}

	/**
	 * Returns the explanatory header text for the group, or null for any kind not listed.
	 */
	private String describeGroup(UserListKind group) {
		switch(group) {
			case BUDDY:
				return translate("FRM_USER_LIST:EXPLAIN_BUDDY");
			case BOOKY:
				return translate("FRM_USER_LIST:EXPLAIN_BOOKY");
			case IGGY:
				return translate("FRM_USER_LIST:EXPLAIN_IGGY");
			default:
				return null;
		}
	}

	private String describeStatus(UserListEntryState status) {
		switch(status) {
			case ACCEPTED:
				return translate("FRM_USER_LIST:ACCEPTED");
			case PENDING_SENT:
				return translate("FRM_USER_LIST:PENDING_SENT");
			case PENDING_RECEIVED:
				return translate("FRM_USER_LIST:PENDING_RECEIVED");
			default:
				return null;
		}
	}

	public void showList(Boolean restart, Boolean connectNow) {
		// The form name carries the group's string form, so each group has its own form, which
		// updateList later finds by the same name.
		String formName = "FORM_USERLIST_LIST" + this.group;
		this.panel = this.formBuilder.getWidget(formName);
		// For an existing form, restart only stops it and connectNow only connects it. Nothing is
		// rebuilt and no lists are re-requested.
		if(this.panel != null) {
			if(restart) {
				this.panel.stop();
			}

			if(connectNow) {
				this.panel.connect();
			}

		} else {
			this.panel = this.formBuilder.addWidget(true, formName, true, restart);
			String title = translate("FRM_USER_LIST:LIST").replace("%1", this.app.getUserListUpdater().getGroupTitle(this.group));
			this.panel.setTitle(title);
			this.panel.setSubtitle(this.formBuilder.createIcon(this.app.getUserListUpdater().getGroupKey(this.group)), "");
			ComponentContainer root = this.formBuilder.createBoundContainer(Orientation.VERTICAL);
			String header = this.describeGroup(this.group);
			Label groupLabel = this.formBuilder.createLabel();
			groupLabel.setText(header);
			root.addComponent(groupLabel);
			// The pending sections appear only when AppConfig.isNotBuddy is false for this group.
			// The same test guards the pending requests below, so the containers and the requests
			// always match.
			if(!AppConfig.isNotBuddy(this.group)) {
				root.addComponent(this.formBuilder.createDivider());
				Label pendingSentLabel = this.formBuilder.createLabel();
				pendingSentLabel.setText(this.describeStatus(UserListEntryState.PENDING_SENT));
				pendingSentLabel.setFontStyle(FontStyle.BOLD);
				root.addComponent(pendingSentLabel);
				// The size equals the cells updateList adds per row: name, date and remove button.
				// The received list uses 4 for its extra accept button.
				ComponentContainer pendingSentList = this.formBuilder.createSized(3);
				pendingSentList.setName("PAN_PENDING_SENT_USERS");
				root.addComponent(pendingSentList);
				root.addComponent(this.formBuilder.createDivider());
				Label pendingReceivedLabel = this.formBuilder.createLabel();
				pendingReceivedLabel.setText(this.describeStatus(UserListEntryState.PENDING_RECEIVED));
				pendingReceivedLabel.setFontStyle(FontStyle.BOLD);
				root.addComponent(pendingReceivedLabel);
				ComponentContainer pendingReceivedList = this.formBuilder.createSized(4);
				pendingReceivedList.setName("PAN_PENDING_RECEIVED_USERS");
				root.addComponent(pendingReceivedList);
			}

			root.addComponent(this.formBuilder.createDivider());
			Label acceptedLabel = this.formBuilder.createLabel();
			acceptedLabel.setText(this.describeStatus(UserListEntryState.ACCEPTED));
			acceptedLabel.setFontStyle(FontStyle.BOLD);
			root.addComponent(acceptedLabel);
			ComponentContainer acceptedList = this.formBuilder.createSized(3);
			acceptedList.setName("PAN_ACCEPTED_USERS");
			root.addComponent(acceptedList);
			this.panel.setContext(this.formBuilder.createContainer(root));
			this.panel.start();
			// Accepted entries are requested for every group, since the accepted section is always
			// built.
			this.app.getUserListController().requestList(this.owner, this.group, UserListEntryState.ACCEPTED);
			if(!AppConfig.isNotBuddy(this.group)) {
				this.app.getUserListController().requestList(this.owner, this.group, UserListEntryState.PENDING_RECEIVED);
				this.app.getUserListController().requestList(this.owner, this.group, UserListEntryState.PENDING_SENT);
			}

			if(connectNow) {
				this.panel.connect();
			}

		}
	}

	public void updateList(UserListEntryState state, Collection entries) {
		// If the form is not open, the update is ignored.
		com.wellevel.a.a.a.settings.Session form = this.formBuilder.getWidget("FORM_USERLIST_LIST" + this.group);
		if(form != null) {
			String containerName;
			switch(state) {
				case ACCEPTED:
					containerName = "PAN_ACCEPTED_USERS";
					break;
				case PENDING_SENT:
					containerName = "PAN_PENDING_SENT_USERS";
					break;
				case PENDING_RECEIVED:
					containerName = "PAN_PENDING_RECEIVED_USERS";
					break;
				default:
					containerName = null;
			}

			ComponentContainer list = (ComponentContainer)form.findElement(containerName);
			// Header cells are recreated on each refresh: nickname, date, then one blank cell per
			// button column.
			list.clearChildren();
			Label nicknameLabel = this.formBuilder.createLabel();
			nicknameLabel.setText(translate("FRM_USER_LIST:COL_NICKNAME"));
			nicknameLabel.setColor(PaletteColor.ORANGE);
			list.addComponent(nicknameLabel);
			Label dateHeaderLabel = this.formBuilder.createLabel();
			dateHeaderLabel.setText(translate("FRM_USER_LIST:COL_DATE_ADDED"));
			dateHeaderLabel.setColor(PaletteColor.ORANGE);
			list.addComponent(dateHeaderLabel);
			list.addComponent(this.formBuilder.createDialog());
			// Received lists have two button columns, so they need a second header filler to keep
			// the header as wide as each row.
			if(state == UserListEntryState.PENDING_RECEIVED) {
				list.addComponent(this.formBuilder.createDialog());
			}

			Iterator iterator = entries.iterator();

			while(iterator.hasNext()) {
				UserListEntry entry = (UserListEntry)iterator.next();
				list.addComponent((new UserMenuBuilder(this.formBuilder, this.owner, this.app, entry.getItem(), true, null, null, " " + entry.getItem().getName(), false)).buildPanel());
				Label dateLabel = this.formBuilder.createLabel();
				dateLabel.setText(AppConfig.formatDateTime(entry.getDateAdded()));
				list.addComponent(dateLabel);
				Button removeButton = this.formBuilder.createButton(FontSize.NORMAL);
				removeButton.setName("BTN_REMOVE");
				removeButton.getData().put("BUNDLE_IUSER", entry.getItem());
				removeButton.setIcon(this.formBuilder.createIcon("delete"));
				removeButton.setPaintHandler(this);
				// In received lists the accept button comes before remove, matching the two header
				// fillers.
				if(state != UserListEntryState.PENDING_RECEIVED) {
					list.addComponent(removeButton);
				} else {
					Button acceptButton = this.formBuilder.createButton(FontSize.NORMAL);
					acceptButton.setName("BTN_ACCEPT_PENDING");
					acceptButton.getData().put("BUNDLE_IUSER", entry.getItem());
					acceptButton.setIcon(this.formBuilder.createIcon("accept"));
					acceptButton.setPaintHandler(this);
					list.addComponent(acceptButton);
					list.addComponent(removeButton);
				}
			}

			list.invalidate();
		}
	}

	@Override
	public void paint(Component component) {
		UserProfile user = (UserProfile)component.getData().get("BUNDLE_IUSER");
		// Components are told apart by name. Accepting needs no confirmation, but removal does.
		if(component.getName().equals("BTN_ACCEPT_PENDING")) {
			this.app.getUserListController().acceptUser(this.owner, this.group, user);
		} else if(component.getName().equals("BTN_REMOVE")) {
			// %1 in the confirmation text is replaced by the user's name.
			String message = translate("FRM_USER_LIST:CONFIRM_DELETE").replace("%1", user.getName());
			RemoveConfirmation confirm = new RemoveConfirmation(this, user);
			// The removal runs only when the RemoveConfirmation task is executed, not here.
			this.formBuilder.setSmileyIcon(message, confirm);
		}

	}
}
