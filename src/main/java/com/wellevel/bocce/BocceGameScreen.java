/*
 * Presents a bocce table inside a play room form and links it to the server. createGameBoard
 * builds the shot engine, stores it under "GAME_ENGINE" in the form attributes and sets up a
 * canvas whose pointer input goes to onPointer. Every later update method reads that engine back
 * and runs its work as a Task on the engine's queue. Incoming calls such as sendStatus,
 * sendMoveRequest, sendMovePlayed and sendMoveUpdate change the engine and repaint the "DRA_GAME"
 * canvas. Engine callbacks send messages back out through BocceManager, and the room attribute
 * "PLAYING_PLAYER_NUM" carries the requested seat from the move request to onAimFinished.
 */
package com.wellevel.bocce;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.a.a.a.settings.PointerHandler;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.GameInfo;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.battleships.model.state.AimListener;
import com.wellevel.battleships.model.state.BallColor;
import com.wellevel.battleships.model.state.ShotControl;
import com.wellevel.battleships.model.state.ShotController;
import com.wellevel.battleships.model.state.TurnListener;
import com.wellevel.game.room.GameEnd;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Iterator;

/**
 * Bocce table presenter. Each update finds its room by the form name "FORM_PLAY_ROOM#"+roomId
 * and runs through that room's engine queue. When the form is not open, the update is dropped.
 */
public class BocceGameScreen extends PlayRoomPresenter implements PointerHandler,TurnListener,AimListener {
	/**
	 * Ball colour per seat, indexed by seat number: seat 0 plays white and seat 1 plays yellow.
	 * The same array is handed to the engine in createGameBoard, so seat order and engine colour
	 * order match.
	 */
	private static final BallColor [] PLAYER_COLORS={
		BallColor.WHITE,
		BallColor.YELLOW
	};

	public BocceGameScreen(ClientBase uiFactory,GameClient service,RoomMessageHandler controller,Integer playerCount,Session initializer,String formName) {
		super(uiFactory,service,controller,playerCount,initializer,formName);
	}

	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("bocce");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOCCE;
	}

	@Override
	protected Integer getPlayerCount() {
		return 25;
	}

	@Override
	protected void onFormOpened() {
		// Stops each of the three named game sounds on the form's sound helper as soon as the form
		// opens.
		Notifier s=getSoundHelper(form);
		s.stop("bocce_shot");
		s.stop("pool_ball");
		s.stop("move_correct");
	}
	/**
	 * Maps an engine ball colour to its palette colour. Any BallColor other than WHITE or YELLOW
	 * leaves the result null, and a null argument throws NullPointerException at the switch.
	 */
	private PaletteColor applySettings(BallColor ballColor) {
		PaletteColor color=null;
		switch(ballColor) {
			case WHITE:color=PaletteColor.WHITE;break;
			case YELLOW:color=PaletteColor.YELLOW;break;
		}
		return color;
	}

	@Override
	protected PaletteColor getSeatColor(Integer seat) {
		// Seat must be 0 or 1. Any other index falls outside PLAYER_COLORS and throws
		// ArrayIndexOutOfBoundsException.
		return applySettings(PLAYER_COLORS[seat]);
	}

	@Override
	protected Updater createGameBoard() {
		ShotControl engine=new ShotController(uiFactory, getSoundHelper(form),PLAYER_COLORS);
		engine.startTurn(0);
		// buildSettingsPanel reads the engine back from this attribute, so every update method
		// needs this method to have run for the room first.
		form.getAttributes().put("GAME_ENGINE", engine);
		// The canvas takes its display and size from the engine's meter X and Y and crops to fit.
		// Registering this presenter as pointer handler sends clicks to onPointer.
		Updater board=uiFactory.createCanvas(ScaleMode.CROP, engine.getDisplay(), engine.getMeterX(), engine.getMeterY());
		board.requestFocus();
		board.invalidate();
		board.setPointerHandler(this);
		return board;
	}
	private ShotControl buildSettingsPanel(com.wellevel.a.a.a.settings.Session room) {
		// Returns the engine stored by createGameBoard. The cast expects the attribute to hold a
		// ShotControl, and a room without that attribute yields null.
		return (ShotControl)room.getAttributes().get("GAME_ENGINE");
	}
	public void sendStatus(final GameSnapshot status) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			buildSettingsPanel(room).queueAction(new Task() {
				@Override
				public void execute() {
					// Restores the engine from the snapshot and repaints. It then refreshes one
					// clock for each value in getShips(), using the value's position as the index.
					// For example, values 30 and 45 give updateClock(room,0,30) and
					// updateClock(room,1,45).
					buildSettingsPanel(room).restore(status);
					((Updater)room.findElement("DRA_GAME")).invalidate();
					Integer clockIndex=0;
					for(Integer clock:(Collection<Integer>)status.getShips()) {
						updateClock(room,clockIndex++,clock);
					}
				}
			});
		}
	}
	public void sendMoveRequest(final Integer playerNum,final AimState move,final Integer moveIndex) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			buildSettingsPanel(room).queueAction(new Task() {
				@Override
				public void execute() {
					final Updater display=(Updater)room.findElement("DRA_GAME");
					// Registers this screen as aim listener for the requested move, so aim
					// callbacks for it reach onAimChanged and onAimFinished here.
					buildSettingsPanel(room).setAimListener(BocceGameScreen.this,move);
					display.invalidate();
					// Recorded so onAimFinished can report which seat played.
					room.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
					// moveIndex carries the caller's third value unchanged, and BocceLobbyForm
					// passes the remaining time in that position.
					startClock(room,playerNum,moveIndex,true);
					room.connect();
				}
			});
		}
	}
	public void sendMovePlayed(final Integer playerNum,final AimState move,final Integer moveIndex,final Boolean useForm) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			final ShotControl engine=buildSettingsPanel(room);
			engine.queueAction(new Task() {
				@Override
				public void execute() {
					final Updater display=(Updater)room.findElement("DRA_GAME");
					// Hides the engine display and stops the clock before begin(...) runs the
					// played move. Active players are cleared first.
					engine.setDisplayVisible(false);
					display.invalidate();
					clearActivePlayers();
					stopClock();
					updateClock(room,playerNum,moveIndex);
					ShotControl settings=buildSettingsPanel(room);
					// useForm is unboxed here, so it must not be null. When it is false, the
					// engine gets null instead of this screen as its third argument.
					BocceGameScreen game=useForm?BocceGameScreen.this:null;
					settings.begin(move, display, game);
				}
			});
		}
	}
	public void sendMoveUpdate(final AimState move) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			buildSettingsPanel(room).queueAction(new Task() {
				@Override
				public void execute() {
					ShotControl settings=buildSettingsPanel(room);
					// Moves the engine to the updated aim and shows its display again, which
					// sendMovePlayed had hidden.
					settings.setTarget(move);
					settings.setDisplayVisible(true);
					((Updater)room.findElement("DRA_GAME")).invalidate();
				}
			});
		}
	}
	@Override
	public void onPointer(Component component,PointerAction action,Double posX,Double posY) {
		// Uses this presenter's own form rather than a lookup by room id. The canvas is repainted
		// only when the engine reports that the input was handled.
		if(buildSettingsPanel(form).handleInput(action,posX,posY)) {
			((Updater)form.findElement("DRA_GAME")).invalidate();
		}
	}

	/**
	 * Sends each aim change to the server as ON_MOVE_UPDATED. gameClient must be a BocceManager,
	 * or the cast throws ClassCastException.
	 */
	@Override
	public void onAimChanged(AimState move) {
		((BocceManager)gameClient).sendMoveUpdate(gameInfo, roomId, move);
	}

	/**
	 * Turn start and turn end both pass the engine's snapshot unchanged to forwardStatus.
	 */
	@Override
	public void onTurnStart(GameSnapshot status) {
		forwardStatus(status);
	}
	@Override
	public void onTurnEnd(GameSnapshot status) {
		forwardStatus(status);
	}
	@Override
	public void onAimFinished(final AimState move) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			buildSettingsPanel(room).queueAction(new Task() {
				@Override
				public void execute() {
					clearActivePlayers();
					stopClock();
					// Reads the seat saved by sendMoveRequest, so a move request must have run for
					// this room first.
					Integer playerNum=(Integer)room.getAttributes().get("PLAYING_PLAYER_NUM");
					Integer remaining=getRemainingTime(room,playerNum);
					((BocceManager)gameClient).sendMovePlayed(gameInfo, roomId, playerNum, move, remaining);
				}
			});
		}
	}
	/**
	 * Sends the snapshot to the server as an ON_MOVE_APPLIED message through BocceManager.
	 */
	private void forwardStatus(GameSnapshot status) {
		((BocceManager)gameClient).sendAutoTranslatedMessage(gameInfo, roomId, status);
	}
	@Override
	protected String onDigitEntered(GameEnd event) {
		String result=null;
		// Builds the score line only while the room form is open and the event has items;
		// otherwise it returns null. The event must be a GameInfo, and its items must hold at
		// least two values or next() throws. For items 7 and 3, %1 becomes 7 and %2 becomes 3.
		if(uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId)!=null) {
			GameInfo info=(GameInfo)event;
			if(info.getItems()!=null) {
				Iterator<Integer> scoreIterator=info.getItems().iterator();
				Integer score1=scoreIterator.next();
				Integer score2=scoreIterator.next();
				result=Translations.translate("FRM_BOCCE:SCORE").replace("%1", score1.toString()).replace("%2", score2.toString());
			}
		}
		return result;
	}
	@Override
	public void onGameOver(final GameEnd event) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			final ShotControl engine=buildSettingsPanel(room);
			// Unpauses, cancels any aim and stops the engine at once, outside the queue. Only the
			// base class's game-over handling is queued.
			engine.setPaused(false);
			engine.cancelAim();
			engine.stop();
			engine.queueAction(new Task() {
				@Override
				public void execute() {
					BocceGameScreen.super.onGameOver(event);
				}
			});
		}
	}
	@Override
	public void showPlayers(final Collection scores) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			final ShotControl engine=buildSettingsPanel(room);
			engine.queueAction(new Task() {
				@Override
				public void execute() {
					// Pauses the engine on its queue before the base class shows the players.
					engine.setPaused(true);
					BocceGameScreen.super.showPlayers(scores);
				}
			});
		}
	}

	@Override
	public void setActivePlayer(final Integer player,final Integer score) {
		final com.wellevel.a.a.a.settings.Session room=uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
		if(room!=null) {
			buildSettingsPanel(room).queueAction(new Task() {
				@Override
				public void execute() {
					ShotControl settings=buildSettingsPanel(room);
					// Selects the active seat in the engine and repaints before the base class
					// updates its own player display.
					settings.setSelection(player);
					((Updater)room.findElement("DRA_GAME")).invalidate();
					BocceGameScreen.super.setActivePlayer(player,score);
				}
			});
		}
	}
}
