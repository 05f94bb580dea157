/*
 * Presents one boxes game room and couples it to a board engine. createGameBoard builds the
 * engine, starts it and stores it on the room form under GAME_ENGINE. Each later handler finds the
 * form as "FORM_PLAY_ROOM#" plus the room id, does nothing if the form is absent, and reads the
 * engine back from it. Most handler work is wrapped in a Task and queued on the engine. The room
 * passes itself to the engine in bindMoves and applyMove, and its listener methods onMove and
 * onSnapshot send moves and board state through the client cast to BoxesRoomController.
 */
package com.wellevel.boxes.playroom;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.boxes.message.BoxRemoval;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.boxes.message.GameStatusUpdate;
import com.wellevel.boxes.message.animation.GameController;
import com.wellevel.boxes.message.animation.GameHost;
import com.wellevel.boxes.message.animation.MoveListener;
import com.wellevel.boxes.message.animation.SnapshotListener;
import com.wellevel.game.room.GameEnd;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Iterator;

public class BoxesPlayRoom extends PlayRoomPresenter implements SnapshotListener, MoveListener {
	/**
	 * Indexed directly by seat number, so only seats 0 and 1 are valid; any other seat makes
	 * getSeatColor throw ArrayIndexOutOfBoundsException.
	 */
	private static final PaletteColor[] cellColors = {PaletteColor.WHITE, PaletteColor.WHITE};

	public BoxesPlayRoom(ClientBase uiFactory, GameClient gameClient, RoomMessageHandler uiController, Integer seatNum, Session session, String roomId) {
		super(uiFactory, gameClient, uiController, seatNum, session, roomId);
	}

	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("boxes");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOXES;
	}

	@Override
	protected Integer getPlayerCount() {
		return 0;
	}

	@Override
	protected void onFormOpened() {
		Notifier handler = getSoundHelper(form);
		handler.stop("boxes_fall");
		handler.stop("boxes_land");
		handler.stop("boxes_explode");
		handler.stop("boxes_shift");
		handler.stop("boxes_throw");
	}

	@Override
	protected PaletteColor getSeatColor(Integer seatNum) {
		return cellColors[seatNum];
	}

	@Override
	protected Updater createGameBoard() {
		GameHost boardCtrl = new GameController(uiFactory, getSoundHelper(form));
		boardCtrl.startGame(0);
		// Every handler reads the engine back from this attribute, so a form whose board was never
		// built has no engine for them to queue work on.
		form.getAttributes().put("GAME_ENGINE", boardCtrl);
		// The board's view and layout come from the engine, and setScreen then hands the finished
		// board back to it.
		Updater gameBoard = uiFactory.createCanvas(ScaleMode.CROP, boardCtrl.getView(), boardCtrl.getLayoutX(), boardCtrl.getLayoutY());
		gameBoard.invalidate();
		boardCtrl.setScreen(gameBoard);
		return gameBoard;
	}

	// The board engine is kept on the form under the GAME_ENGINE attribute.
	private GameHost buildSettingsPanel(com.wellevel.a.a.a.settings.Session widget) {
		return (GameHost)widget.getAttributes().get("GAME_ENGINE");
	}

	public void onStatusUpdate(FullGameState gameState) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final FullGameState state = gameState;
			buildSettingsPanel(widget).enqueueTask(new Task() {
				@Override public void execute() {
					buildSettingsPanel(widget).loadSnapshot(state);
					Updater gameBoard = (Updater)widget.findElement("DRA_GAME");
					gameBoard.invalidate();
					Integer idx = 0;
					// Each landed entry is paired with its position: the position goes in
					// updateClock's seat slot, and the entry goes in the slot that onMovePlayed
					// fills with remaining time. For example, landed [40, 25] gives
					// updateClock(widget, 0, 40) and then updateClock(widget, 1, 25).
					for (Integer seatNum : (Collection<Integer>)state.getLanded()) {
						updateClock(widget, idx, seatNum);
						++idx;
					}
				}
			});
		}
	}

	public void onMoveRequest(Integer playerNum, Collection moves, Integer deductibleTime) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final Integer seatNum = playerNum;
			final Collection removals = moves;
			final Integer remainingTime = deductibleTime;
			buildSettingsPanel(widget).enqueueTask(new Task() {
				@Override public void execute() {
					Updater gameBoard = (Updater)widget.findElement("DRA_GAME");
					// Hands the engine the offered removals along with this room, which implements
					// MoveListener and so receives the chosen move in onMove.
					buildSettingsPanel(widget).bindMoves(BoxesPlayRoom.this, removals);
					gameBoard.invalidate();
					// onMove reads this attribute back to learn which seat is moving, so it must
					// be set for the seat whose move will be sent.
					widget.getAttributes().put("PLAYING_PLAYER_NUM", seatNum);
					startClock(widget, seatNum, remainingTime, true);
					widget.connect();
				}
			});
		}
	}

	@Override
	public void onMove(BoxRemoval removal) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final GameHost gameHost = buildSettingsPanel(widget);
			final BoxRemoval playerMove = removal;
			gameHost.enqueueTask(new Task() {
				@Override public void execute() {
					gameHost.stopGame();
					clearActivePlayers();
					stopClock();
					// The clock is stopped before its remaining time is read, and that time is
					// sent with the move; the send requires gameClient to be a
					// BoxesRoomController, or the cast throws ClassCastException.
					Integer seatNum = (Integer)widget.getAttributes().get("PLAYING_PLAYER_NUM");
					Integer remainingTime = getRemainingTime(widget, seatNum);
					((BoxesRoomController)gameClient).sendMove(gameInfo, roomId, seatNum, playerMove, remainingTime);
				}
			});
		}
	}

	public void onMovePlayed(Integer playerNum, BoxRemoval removal, Integer remainingTime, Boolean updateBoard) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final Integer seatNum = playerNum;
			final BoxRemoval playerMove = removal;
			final Boolean allowUpdate = updateBoard;
			final Integer deductibleTime = remainingTime;
			buildSettingsPanel(widget).enqueueTask(new Task() {
				@Override public void execute() {
					Updater gameBoard = (Updater)widget.findElement("DRA_GAME");
					clearActivePlayers();
					stopClock();
					updateClock(widget, seatNum, deductibleTime);
					GameHost gameHost = buildSettingsPanel(widget);
					// With updateBoard true the engine gets this room as its listener, so
					// callbacks such as onSnapshot can send the resulting state; with false it
					// gets null and has no room to call back.
					BoxesPlayRoom roomController = allowUpdate ? BoxesPlayRoom.this : null;
					gameHost.applyMove(playerMove, gameBoard, roomController);
				}
			});
		}
	}

	/**
	 * Sends the engine's state snapshot as an ON_MOVE_APPLIED message, with the same
	 * BoxesRoomController requirement on gameClient as onMove.
	 */
	private void sendStatus(FullGameState gameStatus) {
		((BoxesRoomController)gameClient).sendAutoTranslatedMessage(gameInfo, roomId, gameStatus);
	}

	@Override
	public void onSnapshot(FullGameState gameState) {
		sendStatus(gameState);
	}

	@Override
	protected String onDigitEntered(GameEnd result) {
		String digestion = null;
		if (uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId) != null) {
			GameStatusUpdate state = (GameStatusUpdate)result;
			if (state.getBoxes() != null) {
				// The first two box entries are read in order as the two team scores, so a list
				// with fewer than two throws NoSuchElementException. For boxes [5, 3], the
				// FRM_BOXES:SCORE text gets "5" for %1 and "3" for %2. A missing form or box list
				// returns null.
				Iterator indices = state.getBoxes().iterator();
				Integer team1 = (Integer)indices.next();
				Integer team2 = (Integer)indices.next();
				digestion = Translations.translate("FRM_BOXES:SCORE").replace("%1", team1.toString()).replace("%2", team2.toString());
			}
		}
		return digestion;
	}

	@Override
	public void onGameOver(GameEnd result) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final GameEnd finalState = result;
			final GameHost handler = buildSettingsPanel(widget);
			// Unpausing, stopping and refreshing the engine run at once, while the superclass
			// game-over handling is queued on the engine like the other handlers' work.
			handler.setPaused(false);
			handler.stopGame();
			handler.update();
			handler.enqueueTask(new Task() {
				@Override public void execute() {
					BoxesPlayRoom.super.onGameOver(finalState);
				}
			});
		}
	}

	@Override
	public void showPlayers(Collection statuses) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final Collection registered = statuses;
			final GameHost gameController = buildSettingsPanel(widget);
			gameController.enqueueTask(new Task() {
				@Override public void execute() {
					// Among these handlers only onGameOver clears this pause.
					gameController.setPaused(true);
					BoxesPlayRoom.super.showPlayers(registered);
				}
			});
		}
	}

	@Override
	public void setActivePlayer(Integer playerNum, Integer remainingTime) {
		final com.wellevel.a.a.a.settings.Session widget = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (widget != null) {
			final Integer seatNum = playerNum;
			final Integer timer = remainingTime;
			buildSettingsPanel(widget).enqueueTask(new Task() {
				@Override public void execute() {
					// The board is redrawn before the superclass handles the active seat and its
					// time.
					Updater gameBoard = (Updater)widget.findElement("DRA_GAME");
					gameBoard.invalidate();
					BoxesPlayRoom.super.setActivePlayer(seatNum, timer);
				}
			});
		}
	}
}
