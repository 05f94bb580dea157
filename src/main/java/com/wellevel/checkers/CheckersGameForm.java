/*
 * Runs one checkers play room on screen. createGameBoard stores a CheckersBoard and a
 * BoardInputHandler in the form's attributes. The other methods look these up there, together with
 * POSSIBLE_MOVES, CLICK_HALF_MOVES and PLAYING_PLAYER_NUM, so separate presenter objects for the
 * same room share state. requestMove enables input and must run before a press or tap, because
 * both read the stored moves. A move is chosen either by dragging (onPress, onDrag, onRelease) or
 * by tapping the origin and then the destination (onTap), and is flipped back to server
 * orientation before it is sent.
 */
package com.wellevel.checkers;

import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.GameClient;
import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.app.games.checkers.CheckersConstants;
import com.wellevel.client.app.games.checkers.CollectionPair;
import com.wellevel.client.app.games.checkers.Move;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class CheckersGameForm extends PlayRoomPresenter implements BoardCallback {

	/**
	 * Seat 0 is red and seat 1 yellow; getSeatColor and the renderer both index this array by
	 * player number.
	 */
	private final static PaletteColor[] playerColors = new PaletteColor[] { PaletteColor.RED, PaletteColor.YELLOW };

	private Updater boardView;
	private Vector pendingMoves = null;

	public CheckersGameForm(ClientBase context, GameClient session, RoomMessageHandler controller, Integer playerCount,
			Session entryForm, String formName) {
		super(context, session, controller, playerCount, entryForm, formName);
	}

	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("checkers");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.CHECKERS;
	}

	@Override
	protected Integer getPlayerCount() {
		return 0;
	}

	@Override
	protected PaletteColor getSeatColor(Integer seatNum) {
		return playerColors[seatNum.intValue()];
	}

	@Override
	protected void onFormOpened() {
		getSoundHelper(form).stop("move_pawn");
	}

	@Override
	protected Updater createGameBoard() {
		CheckersBoard board = new CheckersBoard(uiFactory, playerColors);
		form.getAttributes().put("BOARD", board);
		// The canvas paints through the board's renderer at the board image's size; the input
		// handler gets the grid size and this object as its callback.
		boardView = uiFactory.createCanvas(ScaleMode.CROP, board.getRenderer(), board.getWidth(), board.getHeight());
		BoardInputHandler seizureHelper = new BoardInputHandler();
		form.getAttributes().put("BOARD_SEIZURE_HELPER", seizureHelper);
		seizureHelper.configure(CheckersConstants.COLUMNS, CheckersConstants.ROWS, this);
		boardView.setPointerHandler(seizureHelper);
		return boardView;
	}

	private CheckersBoard buildSettingsPanel(com.wellevel.a.a.a.settings.Session form) {
		return (CheckersBoard) form.getAttributes().get("BOARD");
	}

	private BoardInputHandler isGameOngoing(com.wellevel.a.a.a.settings.Session form) {
		return (BoardInputHandler) form.getAttributes().get("BOARD_SEIZURE_HELPER");
	}

	/**
	 * Loads the server status into the board and repaints the game canvas. It then sets each clock
	 * from the second collection in order, so the first time belongs to player 0. It does nothing
	 * if the play-room form is not open.
	 */
	public void remapColor(CollectionPair statusMessage) {
		form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (form != null) {
			buildSettingsPanel(form).loadStatus(statusMessage);
			((Updater) form.findElement("DRA_GAME")).invalidate();
			Integer playerNum = 0;
			for (Integer timeLeft : (Collection<Integer>) statusMessage.getSecond()) {
				updateClock(form, playerNum, timeLeft);
				playerNum++;
			}
		}
	}

	public void requestMove(Integer playerNum, Collection possibleMoves, Integer timeLeft) {
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (form != null) {
			form.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
			CheckersBoard board = buildSettingsPanel(form);
			// flipMoves converts the caller's moves in place to screen orientation; any earlier
			// tap selection is cleared.
			form.getAttributes().put("POSSIBLE_MOVES", board.flipMoves(possibleMoves));
			form.getAttributes().put("CLICK_HALF_MOVES", null);
			isGameOngoing(form).setEnabled(true);
			startClock(form, playerNum, timeLeft, true);
			form.connect();
		}
	}

	@Override
	public Boolean onPress(Integer col, Integer row) {
		com.wellevel.a.a.a.settings.Session form = this.form;
		Collection moves = (Collection) form.getAttributes().get("POSSIBLE_MOVES");
		Vector pickMoves = new Vector();
		for (Move move : (Collection<Move>) moves) {
			Point from = move.getFrom();
			if (from.getX().equals(col) && from.getY().equals(row)) {
				pickMoves.add(move);
			}
		}
		Boolean anyMovesFound = pickMoves.size() > 0;
		if (anyMovesFound) {
			Vector halfMoves = (Vector) form.getAttributes().get("CLICK_HALF_MOVES");
			if (halfMoves != null) {
				getGameName();
			}
			CheckersBoard board = buildSettingsPanel(form);
			board.setSelected(((Move) pickMoves.get(0)).getFrom());
			board.setDragOffsetX(0);
			board.setDragOffsetY(0);
			this.pendingMoves = pickMoves;
		}
		return anyMovesFound;
	}

	@Override
	public void onDrag(Double dx, Double dy) {
		CheckersBoard board = buildSettingsPanel(form);
		board.setDragOffsetX(dx);
		board.setDragOffsetY(dy);
		boardView.invalidate();
	}

	@Override
	public void onRelease(Boolean isNear, Integer srcCol, Integer srcRow, Integer dstCol, Integer dstRow) {
		CheckersBoard board = buildSettingsPanel(form);
		Boolean resetRequired = false;
		if (isNear != null) {
			Iterator moves = pendingMoves.iterator();
			while (moves.hasNext()) {
				Move considered = (Move) moves.next();
				Integer toY = considered.getTo().getY();
				if (considered.getTo().getX().equals(dstCol) && toY.equals(dstRow)) {
					isGameOngoing(form).setEnabled(false);
					stopClock();
					board.setSelected(null);
					Integer playerNum = (Integer) form.getAttributes().get("PLAYING_PLAYER_NUM");
					Integer remaining = getRemainingTime(form, playerNum);
					((CheckersController) gameClient).sendMovePlayed(gameInfo, roomId, playerNum, board
							.flipMove(considered), remaining);
					resetRequired = true;
					break;
				}
			}
		}
		if (!resetRequired) {
			board.setSelected(null);
			boardView.invalidate();
		}
	}

	@Override
	public void onTap(Integer col, Integer row) {
		com.wellevel.a.a.a.settings.Session form = this.form;
		Collection possibleMoves = (Collection) form.getAttributes().get("POSSIBLE_MOVES");
		Vector halfMoves = (Vector) form.getAttributes().get("CLICK_HALF_MOVES");
		CheckersBoard board = buildSettingsPanel(form);
		if (halfMoves != null) {
			Move move = ((Move) halfMoves.firstElement());
			Integer firstCol = move.getFrom().getX();
			Integer firstRow = move.getFrom().getY();
			if (firstCol.equals(col) && firstRow.equals(row)) {
				getGameName();
				return;
			}
		}
		Vector pickMoves = new Vector();
		for (Move move : (Collection<Move>) possibleMoves) {
			Point from = move.getFrom();
			if (from.getX().equals(col) && from.getY().equals(row)) {
				pickMoves.add(move);
			}
		}
		Boolean anyMovesFound = pickMoves.size() > 0;
		if (anyMovesFound) {
			board.setHover(((Move) pickMoves.get(0)).getFrom());
			boardView.invalidate();
			form.getAttributes().put("CLICK_HALF_MOVES", pickMoves);
		}
		if (!anyMovesFound && halfMoves != null) {
			Iterator possibleHalfMoves = halfMoves.iterator();
			while (possibleHalfMoves.hasNext()) {
				Move considered = (Move) possibleHalfMoves.next();
				Integer toY = considered.getTo().getY();
				if (considered.getTo().getX().equals(col) && toY.equals(row)) {
					isGameOngoing(form).setEnabled(false);
					clearActivePlayers();
					stopClock();
					getGameName();
					Integer playerNum = (Integer) form.getAttributes().get("PLAYING_PLAYER_NUM");
					Integer remaining = getRemainingTime(form, playerNum);
					((CheckersController) gameClient).sendMovePlayed(gameInfo, roomId, playerNum, board
							.flipMove(considered), remaining);
					break;
				}
			}
		}
	}

	/**
	 * Clears the tap selection and its hover highlight, but only when a selection exists.
	 */
	private void getGameName() {
		Vector halfMoves = (Vector) form.getAttributes().get("CLICK_HALF_MOVES");
		if (halfMoves != null) {
			CheckersBoard board = buildSettingsPanel(form);
			board.setHover(null);
			boardView.invalidate();
			form.getAttributes().put("CLICK_HALF_MOVES", null);
		}
	}

	/**
	 * Applies a move reported by the server: updates that player's clock to timeLeft and plays a
	 * sound. The board then moves the piece before the canvas is repainted.
	 */
	public void onMovePlayed(Integer playerNum, Move move, Integer timeLeft) {
		form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (form != null) {
			Updater boardView = (Updater) form.findElement("DRA_GAME");
			stopClock();
			updateClock(form, playerNum, timeLeft);
			getSoundHelper(form).playSound("move_pawn");
			CheckersBoard board = buildSettingsPanel(form);
			board.movePiece(move, playerNum);
			boardView.invalidate();
		}
	}

	public void padTwoDigits(Integer playerNum) {
		clearActivePlayers();
	}

	@Override
	protected String onDigitEntered(GameEnd results) {
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (form != null) {
			// Board input is disabled once the game ends; the method always returns null.
			isGameOngoing(form).setEnabled(false);
		}
		return null;
	}

	public void setCoordsFlipped(Boolean flipped) {
		com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (form != null) {
			// Only positions converted after this call use the new orientation; pieces already on
			// the board are not moved.
			form.getAttributes().put("COORDS_FLIPPED", flipped);
			CheckersBoard board = buildSettingsPanel(form);
			board.setFlipped(flipped);
		}
	}

}
