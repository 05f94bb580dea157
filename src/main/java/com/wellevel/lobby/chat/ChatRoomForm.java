/*
 * Drives the window of one lobby chat room, found under the id "FORM_CHAT_ROOM#" plus the room
 * name. showRoom reconnects that window if it is already open. Otherwise it builds the window with
 * a RoomPanel layout and a warning line, then requests the rooms list. Each update method looks
 * the window up again by the same id and, if it is still open, wraps it in a fresh RoomPanel to
 * apply one change, so no panel is kept between calls. As the window's ResultHandler, handle
 * leaves the room, runs the given task and requests the rooms list again.
 */
package com.wellevel.lobby.chat;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.chat.panel.ActionType;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.chat.room.ResultCallback;
import com.wellevel.chat.room.RoomPanel;
import com.wellevel.client.GameClient;
import com.wellevel.common.session.Session;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomUserStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatRoomForm implements ResultHandler {
	/**
	 * Filled once in the static block with ActionType.SMILEY and passed to every RoomPanel this
	 * class creates.
	 */
	private static final List emoticons;
	private String roomName;
	private GameClient session;
	private AbstractRoomHandler listener;
	private Session account;
	private ClientBase uiFactory;
	private com.wellevel.a.a.a.settings.Session form;
	private String roomKindTitle;
	/**
	 * Boxed false, passed along with a literal false to every RoomPanel built here.
	 */
	private static final Boolean falseFlag;
	
	static {
		falseFlag = false;
		emoticons = new ArrayList();
		emoticons.add(ActionType.SMILEY);
	}
	
	public ChatRoomForm(ClientBase uiFactory, GameClient session, 
			AbstractRoomHandler listener, Session account, String roomName) {
		super();
		this.uiFactory = uiFactory;
		this.session = session;
		this.listener = listener;
		this.account = account;
		this.roomName = roomName;
		// Translated once per instance, and LobbyChatHandler builds a new instance for each
		// notification, so the lookup repeats for each event.
		roomKindTitle = Translations.translate("FRM_CHATROOM:ROOM_KIND_NAME");
	}
	
	public void showRoom() {
		// For room "lobby" the id is "FORM_CHAT_ROOM#lobby", the same id every update method looks
		// up.
		String formId = "FORM_CHAT_ROOM#"+roomName;
		form = uiFactory.getWidget(formId);
		// An open window is only reconnected, so no second layout, warning or rooms-list request
		// is made for it.
		if (form != null) {
			form.connect();
		}else {
			form = uiFactory.addWidget(true, formId, true, true);
			// Registering this object makes handle run when the window reports a result.
			form.setListener(this);
			form.setTitle("#"+roomName);
			
			form.setSubtitle(uiFactory.createIcon("chatroom"), "#"+roomName);
			
			RoomPanel panel = new RoomPanel(form,
					uiFactory, session, listener, account, roomName, roomKindTitle, 
					false, falseFlag, emoticons, null);
			
			// The layout is built with no callback and set as the window's content before the
			// warning is shown and the form is started.
			ComponentContainer content = panel.createLayout((ResultCallback)null);
			form.setContext(content);
			
			panel.showStatus(Translations.translate("FRM_CHATROOM:WARNING_TEXT"));
			
			form.start();
			// Asks the lobby chat module for the rooms list, passing the account and 0.
			session.getLobbyChatModule().requestRoomsList(account, 0);
		}
	}

	@Override
	public void handle(Task task, Boolean isContinue) {
		new RoomPanel(form, uiFactory, session, listener, account, roomName, 
				roomKindTitle, false, falseFlag, emoticons, null)
			.leaveRoom();
		task.execute();
		session.getLobbyChatModule().requestRoomsList(account, 0);
	}

	public void addMessage(UserProfile user, String message) {
		// Looking the window up by id instead of using the form field lets instances that never
		// called showRoom still reach an open window; a null result means it is closed and the
		// message is dropped.
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.showUserMessage(user, message);
		}
	}
	
	public void addStyledMessage(UserProfile user, ChatPhrase phrase) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.showAutoTranslatedMessage(user, phrase);
		}
	}

	/**
	 * The whole collection goes to the panel's setUsers in one call.
	 */
	public void addMessages(Collection users) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.setUsers(users);
		}
	}

	public void addParticipant(RoomUserStatus status) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.addUser(status);
		}
	}
	
	/**
	 * The profile is passed to the panel's removeUser.
	 */
	public void addNotice(UserProfile user) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.removeUser(user);
		}
	}

	/**
	 * The status is passed to the panel's onUserNewHost.
	 */
	public void removeParticipant(RoomUserStatus status) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.onUserNewHost(status);
		}
	}

	/**
	 * Calls the panel's markAsHost with no room data.
	 */
	public void refreshRoom() {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.markAsHost();
		}
	}
	
	/**
	 * The text is passed to the panel's onKicked.
	 */
	public void setTopic(String topic) {
		com.wellevel.a.a.a.settings.Session f = uiFactory.getWidget("FORM_CHAT_ROOM#"+roomName); 
		if (f != null) { // form still active
			new RoomPanel(f, uiFactory, session, listener, account, roomName, roomKindTitle, false, falseFlag, emoticons, null)
				.onKicked(topic);
		}
	}


}
