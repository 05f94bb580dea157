/*
 * Encodes and decodes the boxes game's server messages for the room layer. Incoming messages are
 * unpacked in sendMessage, which reads an event type and then that event's fields. It passes them
 * to the BoxesLobbyForm router that createRouter builds. sendMove and sendAutoTranslatedMessage
 * work the other way for the room presenter: each writes an event type and its fields into a new
 * BoxesGame and sends it over the connection.
 */
package com.wellevel.boxes.playroom;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.boxes.message.BoxesGame;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.boxes.message.GameEventType;
import com.wellevel.boxes.message.MoveEventType;
import com.wellevel.boxes.message.StateListener;
import com.wellevel.game.room.GameRoom;
import com.wellevel.net.client.NetMessage;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class BoxesRoomController extends RoomMessageHandler implements ControllerListener, StateListener {
	private BoxesLobbyForm lobby;

	@Override
	public LobbyListener getLobbyListener() {
		return roomView;
	}

	@Override
	protected RoomEventRouter createRouter(ClientBase clientBase) {
		return new BoxesLobbyForm(clientBase, connection, this);
	}

	@Override
	protected GameRoom parseRoomMessage(NetMessage serverMessage) {
		return new BoxesGame(serverMessage);
	}

	@Override
	protected RoomStatePacket createMessage() {
		return new BoxesGame(true, false);
	}

	@Override
	protected GameRoom newOutgoingMessage() {
		BoxesGame message = new BoxesGame(false, true);
		return message;
	}

	public BoxesRoomController(ClientBase uiFactory, GameClient gameClient) {
		super(uiFactory, gameClient);
		// The cast requires roomView, which the superclass sets, to be a BoxesLobbyForm, the type
		// that createRouter returns.
		lobby = (BoxesLobbyForm)roomView;
	}

	@Override
	protected void sendMessage(Session session, GameRoom serverMessage) {
		// Fields must be read in exactly the order the sender wrote them. For ON_MOVE_PLAYED that
		// order is room id, seat, removal, remaining time and update flag, and the values reach
		// lobby.onMovePlayed in that same order.
		BoxesGame message = new BoxesGame(serverMessage);
		GameEventType callType = message.readEnum(GameEventType.class);
		switch (callType) {
			case ON_GAME_STATUS:
				String roomID = message.readString();
				FullGameState status = message.buildState();
				lobby.onStatusUpdate(session, roomID, status);
				break;
			case ON_MOVE_REQUEST:
				// roomID and the other locals are declared in the first case and reused here,
				// since all cases share one switch scope.
				roomID = message.readString();
				Integer playerNum = message.readInteger();
				Collection moves = message.collectRemovals();
				Integer remainingTime = message.readInteger();
				lobby.onMoveRequest(session, roomID, playerNum, moves, remainingTime);
				break;
			case ON_MOVE_PLAYED:
				roomID = message.readString();
				playerNum = message.readInteger();
				BoxRemoval playerMove = message.buildRemoval();
				remainingTime = message.readInteger();
				Boolean updateRequired = message.readBoolean();
				lobby.onMovePlayed(session, roomID, playerNum, playerMove, remainingTime, updateRequired);
				break;
			// Any other event type is printed and skipped.
			default:
				System.err.println("Unhandled message " + callType.toString());
				break;
		}
	}

	public void sendMove(Session session, String roomID, Integer playerNum, BoxRemoval removal, Integer remainingTime) {
		BoxesGame message = new BoxesGame(false, false);
		// After the event type come room id, seat, removal and remaining time, in that order;
		// unlike the incoming ON_MOVE_PLAYED there is no update flag.
		message.addEnum(MoveEventType.ON_MOVE_PLAYED);
		message.addString(roomID);
		message.addInteger(playerNum);
		message.applyRemoval(removal);
		message.addInteger(remainingTime);
		connection.send(message);
	}

	public void sendAutoTranslatedMessage(Session session, String roomID, FullGameState state) {
		BoxesGame message = new BoxesGame(false, false);
		message.addEnum(MoveEventType.ON_MOVE_APPLIED);
		message.addString(roomID);
		message.applyState(state);
		connection.send(message);
	}
}
