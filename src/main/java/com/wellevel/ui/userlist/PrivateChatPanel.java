/*
 * Builds and fills the instant-messaging form, which lists accepted buddies and bookies, each with
 * a button that opens a private chat. show creates the form once, names its two list containers
 * and asks the user-list controller for both accepted lists. updateGroup, called from
 * UserListUpdater, finds the form and container by name and rebuilds the rows. The panel is its
 * own paint handler, so a click on a chat button reaches paint, which reads the user stored in
 * that button's data.
 */
package com.wellevel.ui.userlist;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.app.features.privatechat.PrivateChatWindow;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.userlist.UserListEntry;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Iterator;

import static com.wellevel.i18n.Translations.translate;

public class PrivateChatPanel implements PaintHandler {
	private com.wellevel.a.a.a.settings.Session panel;
	private ClientBase formBuilder;
	private GameClient app;
	private UserListController userListService;
	private Session owner;

	public PrivateChatPanel(ClientBase formBuilder, GameClient app, Session owner) {
		this.formBuilder = formBuilder;
		this.app = app;
		this.userListService = app.getUserListController();
		this.owner = owner;
	}

	public void show() {
		this.panel = this.formBuilder.getWidget("FORM_USERLIST_PRIVCHAT");
		// An existing form is reused: it is only stopped, not rebuilt, and no new list requests
		// are sent.
		if(this.panel != null) {
			this.panel.stop();
		} else {
			this.panel = this.formBuilder.addWidget(true, "FORM_USERLIST_PRIVCHAT", true, true);
			this.panel.setTitle(translate("FRM_USER_LIST_PRIVCHAT:INSTANT_MESSAGING"));
			this.panel.setSubtitle(this.formBuilder.createIcon("privchat"), translate("FRM_USER_LIST_PRIVCHAT:INSTANT_MESSAGING"));
			ComponentContainer root = this.formBuilder.createBoundContainer(Orientation.VERTICAL);
			Label buddiesLabel = this.formBuilder.createLabel();
			buddiesLabel.setText(translate("FRM_USER_LIST_PRIVCHAT:YOUR_BUDDIES"));
			buddiesLabel.setFontStyle(FontStyle.BOLD);
			root.addComponent(buddiesLabel);
			ComponentContainer buddyList = this.formBuilder.createBoundContainer(Orientation.VERTICAL);
			// updateGroup finds this container by this exact name, so both places must use the
			// same string.
			buddyList.setName("PAN_BUDDY");
			root.addComponent(buddyList);
			root.addComponent(this.formBuilder.createDivider());
			Label bookiesLabel = this.formBuilder.createLabel();
			bookiesLabel.setText(translate("FRM_USER_LIST_PRIVCHAT:YOUR_BOOKIES"));
			bookiesLabel.setFontStyle(FontStyle.BOLD);
			root.addComponent(bookiesLabel);
			ComponentContainer bookyList = this.formBuilder.createBoundContainer(Orientation.VERTICAL);
			bookyList.setName("PAN_BOOKY");
			root.addComponent(bookyList);
			this.panel.setContext(this.formBuilder.createContainer(root));
			this.panel.start();
			// The form is registered above, so updateGroup can find it by name when these lists
			// are applied.
			this.userListService.requestList(this.owner, UserListKind.BUDDY, UserListEntryState.ACCEPTED);
			this.userListService.requestList(this.owner, UserListKind.BOOKY, UserListEntryState.ACCEPTED);
		}
	}

	public void updateGroup(UserListKind group, Collection collection) {
		// The form is looked up by name rather than through this.panel, so a fresh instance, as
		// UserListUpdater creates, still reaches it. If the form is not open, the update is
		// dropped.
		com.wellevel.a.a.a.settings.Session form = this.formBuilder.getWidget("FORM_USERLIST_PRIVCHAT");
		if(form != null) {
			String containerName;
			switch(group) {
				case BUDDY:
					containerName = "PAN_BUDDY";
					break;
				case BOOKY:
					containerName = "PAN_BOOKY";
					break;
				default:
					// Only BUDDY and BOOKY have a container here; any other kind throws.
					// UserListUpdater therefore never passes IGGY.
					throw new RuntimeException();
			}

			ComponentContainer container = (ComponentContainer)form.findElement(containerName);
			// Old rows are removed and the list is rebuilt from scratch; an empty collection
			// leaves the container empty.
			container.clearChildren();
			Iterator iterator = collection.iterator();

			while(iterator.hasNext()) {
				UserListEntry entry = (UserListEntry)iterator.next();
				ComponentContainer row = this.formBuilder.createWrapper(Orientation.HORIZONTAL);
				container.addComponent(row);
				ComponentContainer content = this.formBuilder.createBoundContainer(Orientation.HORIZONTAL);
				row.addComponentWithData(content, Side.LEFT);
				// The left side holds the user's menu panel, labelled with the name after a
				// leading space.
				content.addComponent((new UserMenuBuilder(this.formBuilder, this.owner, this.app, entry.getItem(), true, null, null, " " + entry.getItem().getName(), false)).buildPanel());
				Button chatButton = this.formBuilder.createButton(FontSize.NORMAL);
				chatButton.setName("BTN_PRIVCHAT");
				// The user is stored on the button so that paint can tell which row was clicked.
				chatButton.getData().put("BUNDLE_IUSER", entry.getItem());
				chatButton.setIcon(this.formBuilder.createIcon("privchat"));
				chatButton.setPaintHandler(this);
				row.addComponentWithData(chatButton, Side.RIGHT);
			}

			container.invalidate();
		}
	}

	@Override
	public void paint(Component component) {
		// The user is read before the name check. Every component routed here carries it under
		// this key.
		UserProfile user = (UserProfile)component.getData().get("BUNDLE_IUSER");
		if(component.getName().equals("BTN_PRIVCHAT")) {
			PrivateChatWindow w = new PrivateChatWindow(this.formBuilder, this.app, this.owner, user);
			w.openWindow(true);
		}

	}
}
