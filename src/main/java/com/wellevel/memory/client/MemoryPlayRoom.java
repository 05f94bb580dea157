/*
 * Presents one memory table: it builds the board canvas, turns taps into move messages, and
 * applies status, move and game-end updates from the server. The lobby creates a fresh presenter
 * per message, so lasting state sits in the form's attributes: BOARD holds the MemoryBoard,
 * BOARD_SEIZURE_HELPER the input handler, and PLAYING_PLAYER_NUM the seat whose turn it is.
 * requestMove enables input, onTap sends one move and disables it, onMovePlayed applies the
 * result, plays a sound and repaints, and onDigitEntered ends the game with a score text.
 */
package com.wellevel.memory.client;

import com.wellevel.playroom.BoardCallback;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.game.memory.MemoryBoardView;
import com.wellevel.game.memory.MemoryConstants;
import com.wellevel.game.memory.MemoryGameUpdate;
import com.wellevel.game.memory.MemoryRoundResult;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

import java.util.Iterator;

public class MemoryPlayRoom extends PlayRoomPresenter implements BoardCallback {
	/**
	 * Seat 0 draws in red and seat 1 in yellow; getSeatColor with any other seat is out of range.
	 */
	private static final PaletteColor[] pieceColors = { PaletteColor.RED,
			PaletteColor.YELLOW };

	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("memory");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.MEMORY;
	}

	@Override
	protected Integer getPlayerCount() {
		return 0;
	}

	public MemoryPlayRoom(ClientBase app, GameClient client,
			RoomMessageHandler handler, Integer seats, Session game,
			String formId) {
		super(app, client, handler, seats, game, formId);
	}

	@Override
	protected PaletteColor getSeatColor(Integer seat) {
		return pieceColors[seat];
	}

	@Override
	protected void onFormOpened() {
		// The three move sounds are stopped so none carries over into the newly opened form.
		getSoundHelper(form).stop("half_move");
		getSoundHelper(form).stop("move_correct");
		getSoundHelper(form).stop("move_error");
	}

	@Override
	protected Updater createGameBoard() {
		MemoryBoard data = new MemoryBoard(uiFactory, pieceColors);
		form.getAttributes().put("BOARD", data);

		// The canvas is sized to the board's unscaled dimensions and given the renderer; setView
		// then links it back so delayed reveals can repaint it.
		Updater draGame = uiFactory.createCanvas(ScaleMode.CROP, data
				.getRenderer(), data.getBoardWidth(), data.getBoardHeight());
		data.setView(draGame);
		BoardInputHandler input = new BoardInputHandler();
		form.getAttributes().put("BOARD_SEIZURE_HELPER", input);
		input.configure(MemoryConstants.ROW_COUNT.intValue(),
				MemoryConstants.COLUMN_COUNT.intValue(), this);
		draGame.setPointerHandler(input);
		return draGame;
	}

	private MemoryBoard getBoard(com.wellevel.a.a.a.settings.Session gameForm) {
		return (MemoryBoard) gameForm.getAttributes().get("BOARD");
	}

	private BoardInputHandler getInputHandler(com.wellevel.a.a.a.settings.Session gameForm) {
		return (BoardInputHandler) gameForm.getAttributes().get(
				"BOARD_SEIZURE_HELPER");
	}

	private void stopBoardAnimation(com.wellevel.a.a.a.settings.Session gameForm) {
		getBoard(gameForm).stopAnimation();
	}

	public void applyGameStatus(MemoryBoardView view) {
		// The form is looked up by id, so nothing happens when the play room is not open.
		com.wellevel.a.a.a.settings.Session gameForm = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (gameForm != null) {
			getBoard(gameForm).applyStatus(view);
			Updater draGame = (Updater) gameForm.findElement("DRA_GAME");
			draGame.invalidate();
			Integer idx = 0;
			// Each value from getRevealedCards goes to updateClock with its position; a list a, b
			// gives updateClock(form, 0, a) and then updateClock(form, 1, b).
			for (Integer seat : view.getRevealedCards()) {
				updateClock(gameForm, idx, seat);
				++idx;
			}
		}
	}

	public void requestMove(Integer seat, Integer playerNumber) {
		com.wellevel.a.a.a.settings.Session gameForm = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (gameForm != null) {
			gameForm.getAttributes().put("PLAYING_PLAYER_NUM", seat);
			getInputHandler(gameForm).setEnabled(true);
			// Setting this flag makes the first tap of the turn only disable input.
			getBoard(gameForm).setAnimating(true);
			startClock(gameForm, seat, playerNumber, true);
			gameForm.connect();
		}
	}

	@Override
	public Boolean onPress(Integer row, Integer cell) {
		return false;
	}

	@Override
	public void onDrag(Double row, Double cell) {
	}

	@Override
	public void onRelease(Boolean isCancelled, Integer row, Integer fromCell,
			Integer toColumn, Integer toRow) {
	}

	/**
	 * A tap is sent only for an unrevealed cell while input is enabled. Input is turned off at
	 * once, so each turn sends one message until requestMove or onMovePlayed enables it again. A
	 * tap beside the board is left alone.
	 */
	@Override
	public void onTap(Integer row, Integer column) {
		MemoryBoard board = getBoard(form);
		if (board != null && row >= 0 && row < MemoryConstants.ROW_COUNT
				&& column >= 0 && column < MemoryConstants.COLUMN_COUNT) {
			if (getInputHandler(form).getEnabled()) {
				Boolean canMove = !board.isRevealed(row, column);
				Integer seatNumber = (Integer) form.getAttributes().get(
						"PLAYING_PLAYER_NUM");
				if (canMove) {
					// After requestMove the flag is true, so the first tap only disables input and
					// clears the flag. If onMovePlayed then re-enables input, the flag is false,
					// so the second tap also flushes the pending reveal, clears active players and
					// stops the clock.
					if (!board.isAnimating()) {
						stopBoardAnimation(form);
						getInputHandler(form).setEnabled(false);
						clearActivePlayers();
						stopClock();
					} else
						getInputHandler(form).setEnabled(false);
					board.setAnimating(false);
					Integer remainingTime = getRemainingTime(form, seatNumber);
					Point cell = new Point(row, column);
					((MemoryGameManager) gameClient).sendMovePlayed(gameInfo,
							roomId, seatNumber, cell, remainingTime);
				}
			}

		}
	}

	public void onMovePlayed(Integer seatNumber,
			MemoryRoundResult info,
			Integer playerNumber) {
		com.wellevel.a.a.a.settings.Session gameForm = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (gameForm != null) {
			Updater draGame = (Updater) gameForm.findElement("DRA_GAME");
			// A reveal still pending from an earlier move is applied first, so this move's cells
			// are written over a finished board.
			stopBoardAnimation(gameForm);
			if (!info.getGameOver()) {
				clearActivePlayers();
				stopClock();
				updateClock(gameForm, seatNumber, playerNumber);
			} else {
				Integer activeSeat = (Integer) gameForm.getAttributes()
						.get("PLAYING_PLAYER_NUM");
				// Input returns only for the seat stored by requestMove, so that player taps
				// again.
				if ((activeSeat != null) && activeSeat.equals(seatNumber))
					getInputHandler(gameForm).setEnabled(true);
			}

			String sound = info.getGameOver() ? "half_move"
					: (info.getScores() == null) ? "move_correct"
							: "move_error";
			getSoundHelper(gameForm).playSound(sound);
			// A result with scores also starts the one-second delayed reveal inside applyMove.
			getBoard(gameForm).applyMove(info, seatNumber);

			draGame.invalidate();
		}
	}

	@Override
	protected String onDigitEntered(GameEnd info) {
		String result = null;
		com.wellevel.a.a.a.settings.Session gameForm = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (gameForm != null) {
			stopBoardAnimation(gameForm);
			gameForm.getAttributes().put("PLAYING_PLAYER_NUM", null);
			getInputHandler(gameForm).setEnabled(false);
			// The cast needs a MemoryGameUpdate. Its first two changed-cell values fill %1 and %2,
			// so the values 12 and 5 show 12 moves and 5 matches.
			MemoryGameUpdate event = (MemoryGameUpdate) info;
			if (event.getChangedCells() != null) {
				Iterator<Integer> iter = event.getChangedCells().iterator();
				Integer numMoves = iter.next();
				Integer matches = iter.next();
				result = Translations.translate("FRM_MEMORY:SCORE").replace(
						"%1", numMoves.toString()).replace("%2",
						matches.toString());
			}
		}
		// Null when the form is not open or there are no changed cells.
		return result;
	}
}
