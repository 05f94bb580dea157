/*
 * Lobby chat module that creates a LobbyChatHandler as its delegate and reads and builds
 * ChatMessagePacket messages for the base handler. The same handler is returned as the lobby
 * listener. Incoming room messages are read again as chat packets, and their event kind is printed
 * to stderr.
 */
package com.wellevel.lobby.chat;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.b.b.chat.ChatCallback;
import com.wellevel.b.b.chat.ChatEventKind;
import com.wellevel.b.b.chat.ChatMessagePacket;
import com.wellevel.chat.room.RoomBase;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.net.client.NetMessage;
import com.wellevel.room.event.RoomStatePacket;

public class LobbyChatModule extends AbstractRoomHandler implements ControllerListener, ChatCallback {
	private LobbyChatHandler chatForm;

	public LobbyChatModule(ClientBase uiFactory, GameClient client) {
		super(uiFactory, client);
		// The cast expects the inherited delegate to be the LobbyChatHandler that createDelegate
		// returns; holding it typed lets getLobbyListener return it.
		chatForm = (LobbyChatHandler) delegate;
	}

	@Override
	public LobbyListener getLobbyListener() {
		return this.chatForm;
	}

	@Override
	protected RoomBase createDelegate(ClientBase uiFactory, GameClient client) {
		// Passes this module so the handler and every form it builds forward actions back here.
		return new LobbyChatHandler(uiFactory, client, this);
	}

	@Override
	protected RoomStatePacket parseMessage(NetMessage msg) {
		return new ChatMessagePacket(msg);
	}

	@Override
	protected RoomStatePacket createMessage() {
		// Builds an outgoing chat packet with the flag true.
		return new ChatMessagePacket(true);
	}
	
	@Override
	public void dispatchMessage(Session account, RoomStatePacket message) {
		// Wraps the generic packet so its first value can be read as a ChatEventKind.
		ChatMessagePacket msg = new ChatMessagePacket(message);
		ChatEventKind event = msg.readEnum(ChatEventKind.class);
		/* No chat event kind is handled here: each one is printed and skipped */
		switch (event.ordinal()) {

		// Every kind reaches this branch, which prints the kind to stderr.
		default: {
			System.err.println("Unhandled message "+event.toString());
		}
		break;
		}
	}
}
