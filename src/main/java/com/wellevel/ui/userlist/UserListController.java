/*
 * Server messages and client requests both pass through here. handleMessage reads the event enum,
 * then the fields that event carries in a fixed order, and hands them to the single
 * UserListUpdater made in the constructor. Connect and disconnect go to that same updater, which
 * also serves as the lobby listener. Every request is built in a fresh packet and sent through the
 * client.
 */
package com.wellevel.ui.userlist;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListEvent;
import com.wellevel.b.b.userlist.UserListItem;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.b.b.userlist.UserListLimit;
import com.wellevel.b.b.userlist.UserListPacket;
import com.wellevel.b.b.userlist.UserListRequest;
import com.wellevel.common.session.Session;
import com.wellevel.net.client.NetMessage;

/**
 * Decodes user list events for the updater and encodes the list requests. Each request is the
 * request enum, then the list kind, then the state or the user.
 */
public class UserListController implements ControllerListener, UserListItem {
	private GameClient app;
	private UserListUpdater updater;

	@Override
	public LobbyListener getLobbyListener() {
		// Lobby events reach the same updater instance that handleMessage feeds.
		return this.updater;
	}

	public UserListController(ClientBase formBuilder, GameClient app) {
		this.app = app;
		// The updater is created once, receives this controller, and is never replaced.
		this.updater = new UserListUpdater(formBuilder, app, this);
	}

	public void onConnect(Session owner) {
		this.updater.onConnect(owner);
	}

	public void onDisconnect(Session owner) {
		this.updater.onDisconnect(owner);
	}

	public void handleMessage(Session owner, NetMessage message) {
		UserListPacket packet = new UserListPacket(message);
		// Every later read depends on this event, and the reads must follow the order in which the
		// fields were written.
		UserListEvent event = packet.readEnum(UserListEvent.class);
		switch(event) {
			case ON_USERLIST_RECEIVED:
				UserListKind group = packet.readEnum(UserListKind.class);
				UserListEntryState state = packet.readEnum(UserListEntryState.class);
				// The payload is passed on as popValue returns it, without being decoded here.
				this.updater.applyUserList(owner, group, state, packet.popValue());
				break;
			case ON_USERLIST_ADD_DENIED:
				// group and state are the variables declared in the case above, because the cases
				// of one switch share a scope. They are assigned again here before use.
				group = packet.readEnum(UserListKind.class);
				state = packet.readEnum(UserListEntryState.class);
				UserProfile user = packet.readRoomInfo();
				this.updater.onAddRejected(owner, group, state, user, packet.readEnum(UserListLimit.class));
				break;
			case ON_OPEN_WINDOW:
				this.updater.refreshGroup(owner, packet.readEnum(UserListKind.class));
				break;
			// Unknown events are logged to standard error and dropped without an exception.
			default:
				System.err.println("Unhandled message " + event.toString());
		}
	}

	public void requestList(Session owner, UserListKind group, UserListEntryState state) {
		UserListPacket packet = new UserListPacket();
		packet.addEnum(UserListRequest.GET_USERLIST);
		packet.addEnum(group);
		packet.addEnum(state);
		this.app.send(packet);
	}

	public void add(Session owner, UserListKind group, UserProfile user) {
		this.send(UserListRequest.ADD_TO_USERLIST, group, user);
	}

	public void removeUser(Session owner, UserListKind group, UserProfile user) {
		this.send(UserListRequest.REMOVE_FROM_USERLIST, group, user);
	}

	public void acceptUser(Session owner, UserListKind group, UserProfile user) {
		this.send(UserListRequest.ACCEPT_PENDING, group, user);
	}

	/**
	 * add, removeUser and acceptUser differ only in the request enum. The user is written where
	 * requestList writes the state.
	 */
	private void send(UserListRequest request, UserListKind group, UserProfile user) {
		UserListPacket packet = new UserListPacket();
		packet.addEnum(request);
		packet.addEnum(group);
		packet.writeRoomInfo(user);
		this.app.send(packet);
	}
}
