/*
 * Presents one battleships play room: it builds the board canvas and the game engine, applies
 * server updates to them, and sends the local player's moves and state changes back through
 * BattleshipsConnection. Each handler finds the room's form by the key FORM_PLAY_ROOM# plus the
 * room id and does nothing when that form is not open. The engine is kept in the form's
 * GAME_ENGINE attribute, and most work is handed to the engine's enqueue rather than run directly.
 * applyMoveRequest stores the mover's number in PLAYING_PLAYER_NUM and makes this object the
 * engine's move listener, which onMove then relies on.
 */
package com.wellevel.client.modules.games.battleships;

import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.game.room.GameEnd;
import com.wellevel.battleships.message.GameState;
import com.wellevel.battleships.message.Move;
import com.wellevel.battleships.message.board.GameListener;
import com.wellevel.battleships.message.board.GamePresenter;
import com.wellevel.battleships.message.board.GameView;
import com.wellevel.battleships.message.board.MoveListener;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class BattleshipsGame extends PlayRoomPresenter implements GameListener, MoveListener {
	/**
	 * Indexed directly by seat number, so only seats 0 and 1 are valid; any other seat makes
	 * getSeatColor throw ArrayIndexOutOfBoundsException.
	 */
	private static final PaletteColor[] cellColors = {PaletteColor.WHITE, PaletteColor.WHITE};
	
	public BattleshipsGame(ClientBase ui, GameClient connection, RoomMessageHandler controler, Integer player_count, Session session, String roomId) {
		super(ui, connection, controler, player_count, session, roomId);
	}

	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("battleships");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BATTLESHIPS;
	}
	
	@Override
	protected Integer getPlayerCount() {
		return 0;
	}
	
	@Override
	protected void onFormOpened() {
		Notifier notifier = getSoundHelper(form);
		notifier.stop("battleships_boat");
		notifier.stop("battleships_water");
	}
	
	@Override
	protected PaletteColor getSeatColor(Integer seat) {
		return cellColors[seat];
	}
	
	@Override
	protected Updater createGameBoard() {
		// The engine is stored under GAME_ENGINE on the form so later handlers can fetch it back
		// through buildSettingsPanel; the canvas is built from the engine's board and sides, then
		// handed back to the engine with setView.
		GameView engine = new GamePresenter(uiFactory, getSoundHelper(form));
		engine.select(0);
		form.getAttributes().put("GAME_ENGINE", engine);
		Updater game = uiFactory.createCanvas(ScaleMode.CROP, engine.getBoard(), engine.getLeft(), engine.getRight());
		game.invalidate();
		engine.setView(game);
		return game;
	}
	
	/**
	 * Returns null when nothing is stored under GAME_ENGINE, and callers then fail with
	 * NullPointerException on enqueue.
	 */
	private GameView buildSettingsPanel(final com.wellevel.a.a.a.settings.Session session) {
		return (GameView) session.getAttributes().get("GAME_ENGINE");
	}
	
	public void applyGameStatus(final GameState state) {
		com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final com.wellevel.a.a.a.settings.Session s = session;
			buildSettingsPanel(s).enqueue(new Task() {
				@Override
				public void execute() {
					GameView engine = buildSettingsPanel(s);
					engine.restoreState(state);
					((Updater) s.findElement("DRA_GAME")).invalidate();
					// Each value in state.getMoves() updates the clock of the seat at its
					// position: values [30, 45] become updateClock(s, 0, 30) then updateClock(s,
					// 1, 45).
					Integer cnt = 0;
					for (Integer mil : (Collection<Integer>) state.getMoves()) {
						updateClock(s, cnt, mil);
						cnt++;
					}
				}
			});
		}
	}
	
	public void applyMoveRequest(final Integer playerNum, final Integer playerCount) {
		com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final com.wellevel.a.a.a.settings.Session s = session;
			GameView engine = buildSettingsPanel(s);
			final GameView engine2 = engine;
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					Updater game = (Updater) s.findElement("DRA_GAME");
					// Registering this object as move listener is what routes the local player's
					// next move into onMove; the player number stored below is read back there
					// when the move is sent.
					engine2.setMoveListener(BattleshipsGame.this);
					game.invalidate();
					s.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
					startClock(s, playerNum, playerCount, true);
					s.connect();
				}
			});
		}
	}
	
	public void applyMovePlayed(final Integer playerNum, final Move move, final Integer remaining, final Boolean myTurn) {
		com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final com.wellevel.a.a.a.settings.Session s = session;
			buildSettingsPanel(s).enqueue(new Task() {
				@Override
				public void execute() {
					Updater game = (Updater) s.findElement("DRA_GAME");
					// The previous turn's highlight and clock are cleared before the mover's
					// remaining value is shown.
					clearActivePlayers();
					stopClock();
					updateClock(s, playerNum, remaining);
					GameView engine = buildSettingsPanel(s);
					// The engine gets this object as listener only when myTurn is true; otherwise
					// it runs the move with no one to notify.
					GameListener nextPlayer = myTurn ? BattleshipsGame.this : null;
					engine.start(move, game, nextPlayer);
				}
			});
		}
	}
	
	/**
	 * Throws ClassCastException if gameClient is not a BattleshipsConnection.
	 */
	private void sendGameStatus(GameState state) {
		((BattleshipsConnection) gameClient).sendAutoTranslatedMessage(gameInfo, roomId, state);
	}
	
	@Override
	public void onGameUpdated(GameState state) {
		sendGameStatus(state);
	}
	
	@Override
	protected String onDigitEntered(GameEnd result) {
		if (uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId) != null) {
			return null;
		}
		return null;
	}
	
	@Override
	public void onGameOver(final GameEnd result) {
		final com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final GameView engine = buildSettingsPanel(session);
			// The engine is stopped and reset directly, before the base game-over handling is
			// handed to enqueue.
			engine.setReady(false);
			engine.finish();
			engine.reset();
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					BattleshipsGame.super.onGameOver(result);
				}
			});
		}
	}
	
	@Override
	public void showPlayers(final Collection players) {
		final com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final GameView engine = buildSettingsPanel(session);
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					// The engine is marked ready before the base class lists the players.
					engine.setReady(true);
					BattleshipsGame.super.showPlayers(players);
				}
			});
		}
	}
	
	@Override
	public void setActivePlayer(final Integer seatNum, final Integer players) {
		final com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final GameView engine = buildSettingsPanel(session);
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					((Updater) session.findElement("DRA_GAME")).invalidate();
					BattleshipsGame.super.setActivePlayer(seatNum, players);
				}
			});
		}
	}
	
	@Override
	protected void onPlayerChanged(final Integer playerNum) {
		final com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final GameView engine = buildSettingsPanel(session);
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					engine.setHover(playerNum);
				}
			});
		}
	}
	
	@Override
	public void onMove(final Move move) {
		final com.wellevel.a.a.a.settings.Session session = super.uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if (session != null) {
			final GameView engine = buildSettingsPanel(session);
			engine.enqueue(new Task() {
				@Override
				public void execute() {
					engine.finish();
					clearActivePlayers();
					stopClock();
					Integer playerNum = (Integer) session.getAttributes().get("PLAYING_PLAYER_NUM");
					// playerNum is the value applyMoveRequest stored; it is null if no move
					// request reached this form.
					Integer remaining = getRemainingTime(session, playerNum);
					((BattleshipsConnection) gameClient).sendMovePlayed(gameInfo, roomId, playerNum, move, remaining);
				}
			});
		}
	}

}
