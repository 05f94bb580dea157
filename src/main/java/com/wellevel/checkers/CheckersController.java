/*
 * Connects the network connection to the checkers lobby. sendMessage decodes each incoming room
 * message by reading a command enum and then that command's fields in a fixed order. It hands the
 * result to the matching CheckersLobby callback. sendMovePlayed encodes the local player's move
 * and sends it on the connection.
 */
package com.wellevel.checkers;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.client.app.games.checkers.CheckersEventType;
import com.wellevel.client.app.games.checkers.CheckersGame;
import com.wellevel.client.app.games.checkers.CheckersListener;
import com.wellevel.client.app.games.checkers.CheckersMoveEvent;
import com.wellevel.client.app.games.checkers.CollectionPair;
import com.wellevel.client.app.games.checkers.Move;
import com.wellevel.game.room.GameRoom;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class CheckersController extends RoomMessageHandler implements ControllerListener, CheckersListener {

	private CheckersLobby lobby;

	public CheckersController(ClientBase context, GameClient connection) {
		super(context, connection);
		// roomView must be the CheckersLobby built in createRouter; any other type makes this cast
		// throw ClassCastException.
		this.lobby = (CheckersLobby) roomView;
	}

	@Override
	public LobbyListener getLobbyListener() {
		return roomView;
	}

	@Override
	protected RoomEventRouter createRouter(ClientBase uiFactory) {
		return new CheckersLobby(uiFactory, connection, this);
	}

	@Override
	protected GameRoom parseRoomMessage(NetMessage packet) {
		return new CheckersGame(packet);
	}

	@Override
	protected RoomStatePacket createMessage() {
		return new CheckersGame(true, false);
	}

	@Override
	protected GameRoom newOutgoingMessage() {
		return new CheckersGame(false, true);
	}

	@Override
	protected void sendMessage(Session entryForm, GameRoom incomingMsg) {
		CheckersGame msg = new CheckersGame(incomingMsg);
		// Fields must be read in exactly the order the sender wrote them, and the command enum
		// always comes first.
		CheckersEventType command = msg.readEnum(CheckersEventType.class);

		switch (command) {

		case ON_MOVE_REQUEST: {
			String formId = msg.readString();
			Integer playerNum = msg.readInteger();
			// In a move request, the list of legal moves sits between the player number and the
			// remaining time.
			Collection possibleMoves = msg.getMoves();
			Integer timeLeft = msg.readInteger();
			lobby.onMoveRequest(entryForm, formId, playerNum, possibleMoves, timeLeft);
			break;
		}

		case ON_GAME_STATUS: {
			String formId = msg.readString();
			// The snapshot pairs the piece placements with the players' remaining times, which
			// CheckersGameForm.remapColor unpacks.
			CollectionPair savedGame = msg.getSnapshot();
			lobby.onGameStatus(entryForm, formId, savedGame);
			break;
		}

		case ON_MOVE_PLAYED: {
			String formId = msg.readString();
			Integer playerNum = msg.readInteger();
			Move move = msg.getMove();
			Integer timeLeft = msg.readInteger();
			lobby.onMovePlayed(entryForm, formId, playerNum, move, timeLeft);
			break;
		}

		case ON_MOVE_COMPLETE: {
			String formId = msg.readString();
			Integer playerNum = msg.readInteger();
			lobby.onMoveComplete(entryForm, formId, playerNum);
			break;
		}

		case ON_COORDS_FLIPPED: {
			String formId = msg.readString();
			Boolean flipped = msg.readBoolean();
			lobby.onCoordsFlipped(entryForm, formId, flipped);
			break;
		}

		default:
			// An unknown command is printed and skipped.
			System.err.println("Unhandled message " + command.toString());
		}
	}

	/**
	 * Writes the fields in the order the ON_MOVE_PLAYED branch of sendMessage reads them: event,
	 * form id, player number, move and time left. Callers flip the move back to server orientation
	 * before passing it.
	 */
	public void sendMovePlayed(Session entryForm, String formId, Integer playerNum, Move move, Integer timeLeft) {
		CheckersGame outgoingMsg = new CheckersGame(false, false);
		outgoingMsg.addEnum(CheckersMoveEvent.ON_MOVE_PLAYED);
		outgoingMsg.addString(formId);
		outgoingMsg.addInteger(playerNum);
		outgoingMsg.addMove(move);
		outgoingMsg.addInteger(timeLeft);
		connection.send(outgoingMsg);
	}

}
