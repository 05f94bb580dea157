/*
 * Routes checkers room events to play rooms. Each callback builds a new CheckersGameForm for the
 * given form id and forwards its arguments to the matching presenter method. The presenters find
 * their open form and board by room id, so this class keeps no per-room state. It also supplies
 * the lobby form name and the list entries for checkers games.
 */
package com.wellevel.checkers;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.app.games.checkers.CheckersConstants;
import com.wellevel.client.app.games.checkers.CollectionPair;
import com.wellevel.client.app.games.checkers.Move;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class CheckersLobby extends RoomEventRouter implements LobbyListener, CheckersConstants {

	private GameClient session;

	protected String getFormName() {
		return "FORM_LOBBY_CHECKERS";
	}

	@Override
	protected PlayroomListPanelBase gameFor(Session uiFactory) {
		// The list entry receives the lobby form name as its form id and false for resizeExisting.
		return new CheckersGameEntry(this.uiFactory, session, controller, uiFactory, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session uiFactory, String formId) {
		return createGame(uiFactory, formId);
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.CHECKERS;
	}

	public CheckersLobby(ClientBase context, GameClient session, RoomMessageHandler controller) {
		super(context, session, controller);
		this.session = session;
	}
	
	private CheckersGameForm createGame(Session entryForm, String parentId) {
		// Every play room is created with the fixed player count from CheckersConstants.
		return new CheckersGameForm(this.uiFactory, session, controller, CheckersConstants.PLAYER_COUNT, entryForm, parentId);
	}

	@Override
	public void notifyFlag(Session entryForm, String formId, Boolean tv) {
		CheckersGameForm playRoom = createGame(entryForm, formId);
		// The server is told the form is ready only if openPlayRoom reports success.
		if (playRoom.openPlayRoom()) {
			controller.sendFormReady(entryForm, formId, tv);
		}
	}

	@Override
	public void onEvent(Session entryForm, String parentId, Collection players) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		playRoom.showPlayers(players);
	}

	public void onMoveRequest(Session entryForm, String parentId, Integer playerNum, Collection possibleMoves,
			Integer timeLeft) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		// The presenter flips these moves in place and stores them for the next press or tap.
		playRoom.requestMove(playerNum, possibleMoves, timeLeft);
	}

	public void onGameStatus(Session entryForm, String parentId, CollectionPair statusMessage) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		playRoom.remapColor(statusMessage);
	}

	public void onMovePlayed(Session entryForm, String parentId, Integer playerNum, Move move, Integer timeLeft) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		playRoom.onMovePlayed(playerNum, move, timeLeft);
	}

	public void onMoveComplete(Session entryForm, String parentId, Integer playerNum) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		// A completed move only clears the play room's active-player markers.
		playRoom.padTwoDigits(playerNum);
	}

	public void onCoordsFlipped(Session entryForm, String parentId, Boolean flipped) {
		CheckersGameForm playRoom = createGame(entryForm, parentId);
		playRoom.setCoordsFlipped(flipped);
	}

}
