/*
 * Routes the room notifications of RoomBase to per-room chat windows. Each notify method builds a
 * throwaway ChatRoomForm for the room name and makes one call on it; that call finds the window by
 * id and does nothing if the window is closed. The lobby form itself is a CreateRoomForm built by
 * getDelegate under the id FORM_LOBBY_CHAT. The LobbyChatModule passed in is given to the base
 * class and to every form built here.
 */
package com.wellevel.lobby.chat;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.RoomBase;
import com.wellevel.chat.room.RoomPanelBase;
import com.wellevel.b.b.chat.ChatMarker;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.client.model.UserProfile;

import java.util.Collection;

public class LobbyChatHandler extends RoomBase implements ChatMarker {
	private LobbyChatModule module;

	protected String getFormId() {
		return "FORM_LOBBY_CHAT";
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.CHAT;
	}

	@Override
	protected RoomPanelBase getDelegate(Session account) {
		// true is passed as allowFormClose for the lobby form.
		return new CreateRoomForm(uiFactory, client, module, account, getFormId(), true);
	}
 
	public LobbyChatHandler(ClientBase uiFactory, GameClient client, LobbyChatModule module) {
		super(uiFactory, client, module);
		this.module = module;
	}
	
	/**
	 * A new form for each event carries no state, so the window found by id is the only thing kept
	 * between events.
	 */
	private ChatRoomForm createRoomForm(Session account, String roomName) {
		return new ChatRoomForm(uiFactory, client, module, account, roomName);
	}

	/**
	 * Connect and disconnect need no action in this handler.
	 */
	@Override
	public void onConnect(Session account) {
	}
	
	@Override
	public void onDisconnect(Session account) {
	}

	@Override
	public void notifyUsers(Session account, String roomName, Collection users) {
		createRoomForm(account, roomName).addMessages(users);
	}

	@Override
	public void notifyUserStatus(Session account, String roomName, RoomUserStatus status) {
		createRoomForm(account, roomName).addParticipant(status);
	}
	
	@Override
	public void notifyUser(Session account, String roomName, UserProfile user) {
		createRoomForm(account, roomName).addNotice(user);
	}

	@Override
	public void notifyFlag(Session account, String roomName, Boolean selectRoom) {
		// selectRoom is not used; the room window is shown or reconnected either way.
		createRoomForm(account, roomName).showRoom();
	}

	@Override
	public void notifyRoomStatus(Session account, String roomName, RoomUserStatus status) {
		// Room status changes go through removeParticipant, which calls the panel's onUserNewHost.
		createRoomForm(account, roomName).removeParticipant(status);
	}

	@Override
	public void notifyRoom(Session account, String roomName) {
		createRoomForm(account, roomName).refreshRoom();
	}

	@Override
	public void notifyUserMessage(Session account, String roomName, UserProfile user, String message) {
		createRoomForm(account, roomName).addMessage(user, message);
	}

	@Override
	public void notifyUserPhrase(Session account, String roomName, UserProfile user, ChatPhrase phrase) {
		createRoomForm(account, roomName).addStyledMessage(user, phrase);
	}

	@Override
	public void notifyText(Session account, String roomName, String topic) {
		createRoomForm(account, roomName).setTopic(topic);
	}
}
