/*
 * Receives battleships room messages from the server, decodes them and hands each game event to
 * the BattleshipsLobby, and encodes the player's moves and game state for sending back. The base
 * handler uses the factory overrides to build the lobby router and the message objects.
 * sendMessage reads an event tag, then that event's fields in a fixed order, and calls the
 * matching lobby forward method. The two send methods write an event tag, the room id and the
 * payload to the connection.
 */
package com.wellevel.client.modules.games.battleships;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.net.client.NetMessage;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.game.room.GameRoom;
import com.wellevel.battleships.message.BattleshipGame;
import com.wellevel.battleships.message.GameEvent;
import com.wellevel.battleships.message.GameState;
import com.wellevel.battleships.message.Move;
import com.wellevel.battleships.message.MoveEvent;
import com.wellevel.battleships.message.Notifier;
import com.wellevel.common.session.Session;

public class BattleshipsConnection extends RoomMessageHandler implements ControllerListener, Notifier {
	@Override
	public LobbyListener getLobbyListener() {
		return roomView;
	}
	
	/**
	 * Initialised after the superclass constructor returns, so it holds whatever roomView is at
	 * that point; the cast throws ClassCastException if that router is not a BattleshipsLobby.
	 */
	private BattleshipsLobby lobby = (BattleshipsLobby) roomView;
	
	@Override
	protected RoomEventRouter createRouter(ClientBase ui) {
		return new BattleshipsLobby(ui, connection, this);
	}
	
	@Override
	protected GameRoom parseRoomMessage(NetMessage message) {
		return new BattleshipGame(message);
	}
	
	@Override
	protected RoomStatePacket createMessage() {
		return new BattleshipGame(true, false);
	}
	
	@Override
	protected GameRoom newOutgoingMessage() {
		return new BattleshipGame(false, true);
	}
	
	public BattleshipsConnection(ClientBase ui, GameClient connection) {
		super(ui, connection);
	}
	
	@Override
	protected void sendMessage(Session session, GameRoom message) {
		// The fields must be read in exactly the order the sender wrote them: event tag first,
		// then the room id, then that event's payload.
		BattleshipGame cMsg = new BattleshipGame(message);
		
		GameEvent type = cMsg.readEnum(GameEvent.class);
		switch (type) {
			case ON_GAME_STATUS:{
				String roomId = cMsg.readString();
				GameState state = cMsg.getState();
				lobby.forwardGameStatus(session, roomId, state);
				break;
			}
			case ON_MOVE_REQUEST: {
				String roomId = cMsg.readString();
				Integer playerNum = cMsg.readInteger();
				Integer playerCount = cMsg.readInteger();
				lobby.forwardMoveRequest(session, roomId, playerNum, playerCount);
				break;
			}
			case ON_MOVE_PLAYED: {
				String roomId = cMsg.readString();
				Integer playerNum = cMsg.readInteger();
				Move move = cMsg.getMove();
				Integer remaining = cMsg.readInteger();
				Boolean myTurn = cMsg.readBoolean();
				lobby.forwardMovePlayed(session, roomId, playerNum, move, remaining, myTurn);
				break;
			}
			// Any other event is printed and skipped.
			default:
				System.err.println("Unhandled message " + type.toString());
				break;
		}
	}
	
	/**
	 * Writes the tag, room id, player number, move and remaining value in that order; a reader has
	 * to consume them in the same sequence.
	 */
	public void sendMovePlayed(Session session, String roomId, Integer playerNum, Move move, Integer remaining) {
		BattleshipGame out = new BattleshipGame(false, false);
		out.addEnum(MoveEvent.ON_MOVE_PLAYED);
		out.addString(roomId);
		out.addInteger(playerNum);
		out.writeUser(move);
		out.addInteger(remaining);
		connection.send(out);
	}
	
	public void sendAutoTranslatedMessage(Session session, String roomId, GameState state) {
		BattleshipGame out = new BattleshipGame(false, false);
		out.addEnum(MoveEvent.ON_MOVE_APPLIED);
		out.addString(roomId);
		out.applyState(state);
		connection.send(out);
	}
}
