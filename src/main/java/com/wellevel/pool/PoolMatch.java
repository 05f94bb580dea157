/*
 * Pool play-room presenter that links the table engine, the canvas and the network.
 * createGameBoard builds a GameController, stores it in the form's GAME_ENGINE attribute and wraps
 * its view in a canvas; each later lookup reads that attribute back through buildSettingsPanel.
 * Incoming events find the FORM_PLAY_ROOM#roomId widget and do nothing if it is absent. Otherwise
 * they hand a Task to the engine's updateDisplay instead of changing the display directly. Tasks
 * reach inherited behaviour through the super* bridges, because the overrides here only queue
 * work. Shot start and turn-state changes go straight to the server through PoolRoom.
 */
package com.wellevel.pool;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.a.a.a.settings.PointerHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.i18n.Translations;
import com.wellevel.game.room.GameEnd;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.shared.model.games.pool.TableMessage;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.pool.table.view.Colour;
import com.wellevel.pool.table.view.GameController;
import com.wellevel.pool.table.view.PocketListener;
import com.wellevel.pool.table.view.ShotListener;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class PoolMatch extends PlayRoomPresenter implements PointerHandler, PocketListener, ShotListener {
	
	@Override
	protected DataPoint getRootContainer() {
		return uiFactory.createIcon("pool");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.POOL;
	}
	
	@Override
	protected Integer getPlayerCount() {
		return 25;
	}

	/**
	 * Each of the four pool sounds is stopped on the form's notifier when the form opens.
	 */
	@Override
	protected void onFormOpened() {
		Notifier notifier = getSoundHelper(form);
		notifier.stop("pool_stick");
		notifier.stop("pool_cushion");
		notifier.stop("pool_ball");
		notifier.stop("pool_pocket");
	}
	
	/**
	 * Maps four table colours one to one onto palette colours. Any other Colour constant leaves
	 * result null, and a null col throws NullPointerException at the switch.
	 */
	PaletteColor mapBallColor(Colour col) {
		PaletteColor result = null;
		switch(col)
		{
		case BLACK:
			result = PaletteColor.BLACK;
			break;
		case WHITE:
			result = PaletteColor.WHITE;
			break;
		case BLUE:
			result = PaletteColor.BLUE;
			break;
		case RED:
			result = PaletteColor.RED;
			break;
		}
		return result;
	}

	/**
	 * The seat colour is the index-th ball in getBalls() iteration order, so index 2 gets the
	 * third ball's colour. An index at or past the ball count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected PaletteColor getSeatColor(Integer index) {
		TableView table = buildSettingsPanel(form);
		TurnState status = table.getTurnState();
		return mapBallColor((Colour) status.getBalls().toArray()[index]);
	}

	/**
	 * The engine starts at turn 0 and must be stored under GAME_ENGINE before any task or pointer
	 * event calls buildSettingsPanel. This presenter becomes the canvas pointer handler, so
	 * pointer events reach onPointer.
	 */
	@Override
	protected Updater createGameBoard() {
		TableView table = new GameController(uiFactory, getSoundHelper(form));
		table.setTurnNumber(0);
		form.getAttributes().put("GAME_ENGINE", table);

		Updater updater = uiFactory.createCanvas(ScaleMode.CROP, table.getView(), table.getAngle(), table.getPower());
		updater.requestFocus();
		updater.invalidate();
		updater.setPointerHandler(this);
		return updater;
	}

	public PoolMatch(ClientBase uiFactory, GameClient gameClient, RoomMessageHandler parent, Integer players, Session room, String form) {
		super(uiFactory, gameClient, parent, players, room, form);
	}

	/**
	 * The cast throws ClassCastException if GAME_ENGINE holds anything other than a TableView.
	 */
	TableView buildSettingsPanel(com.wellevel.a.a.a.settings.Session room) {
		return (TableView) room.getAttributes().get("GAME_ENGINE");
	}
	
	public void postGameStatus(TurnState status)
	{
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		// If the play-room widget is not found, the status is dropped without error. The same
		// check guards each queued handler below.
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			table.updateDisplay(new GameStatusTask(this, room, status));
		}
	}

	public void postMoveRequest(Integer playerNum, ShotParameters move, Integer remainingTime) {
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			table.updateDisplay(new MoveRequestTask(this, room, move, playerNum, remainingTime));
		}
	}

	public void postMovePlayed(Integer playerNum, ShotParameters move, Integer remainingTime, Boolean canPlay) {
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			// The table is passed into the task because MoveAppliedTask disables that same engine
			// before starting the shot.
			table.updateDisplay(new MoveAppliedTask(this, room, table, playerNum, remainingTime, canPlay, move));
		}
	}
	
	public void postMoveUpdated(ShotParameters move) {
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			buildSettingsPanel(room).updateDisplay(new MoveUpdatedTask(this, room, move));
		}
	}

	/**
	 * Builds the game-over text from the TableMessage state. A win gives an empty string, a
	 * scratched black gives the translated FRM_POOL text, and any other state throws
	 * RuntimeException. The result is null when the room widget is absent or the state is null.
	 * The cast expects every GameEnd reaching here to be a TableMessage.
	 */
	@Override
	protected String onDigitEntered(GameEnd excuse) {
		String message = null;
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableMessage przyczyna = (TableMessage) excuse;
			if(przyczyna.getState() != null)
			{
				switch(przyczyna.getState())
				{
				case GAME_OVER_WIN:
					message = "";
					break;
				case GAME_OVER_LOSE_SCRATCHED_BLACK:
					message = Translations.translate("FRM_POOL:GAME_OVER_LOSE_SCRATCHED_BLACK");
					break;
				default:
					throw new RuntimeException("no valid reason to end pool game");
				}
			}
		}
		return message;
	}

	@Override
	public void onGameOver(GameEnd excuse) {
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			// The engine is stopped, refreshed, hidden and reset at once, and only then is
			// GameOverTask queued. The inherited game-over therefore runs after the table is
			// cleared.
			TableView table = buildSettingsPanel(room);
			table.setAnimating(false);
			table.refresh();
			table.hide();
			table.reset();
			table.updateDisplay(new GameOverTask(this, excuse));
		}
	}

	@Override
	public void showPlayers(Collection players)
	{
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			// BoardSetupTask switches animation on again, which onGameOver switched off, before
			// the inherited player display runs.
			table.updateDisplay(new BoardSetupTask(this, table, players));
		}
	}

	@Override
	public void setActivePlayer(Integer playerNum, Integer remainingTime)
	{
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			// TurnTask redraws the canvas and then runs the inherited setActivePlayer through
			// superSetActivePlayer.
			table.updateDisplay(new TurnTask(this, room, playerNum, remainingTime));
		}
	}

	@Override
	public void onPointer(Component src, PointerAction action, Double x, Double y) {
		// Pointer events use the presenter's own form, not the looked-up play-room widget. The
		// canvas is redrawn only when isPlacementValid returns true.
		TableView table = buildSettingsPanel(form);
		if(table.isPlacementValid(action, x, y))
		{
			((Updater) form.findElement("DRA_GAME")).invalidate();
		}
	}

	@Override
	public void onShotStart(ShotParameters move) {
		// The shot start is sent at once, not queued. The cast throws ClassCastException unless
		// gameClient is a PoolRoom.
		PoolRoom controller = (PoolRoom) gameClient;
		controller.sendMoveUpdated(gameInfo, roomId, move);
	}

	@Override
	public void onShotEnd(ShotParameters move) {
		// Unlike onShotStart, the shot end is queued, so MoveSubmitTask stops the clock and reads
		// the remaining time on the display path before sending.
		com.wellevel.a.a.a.settings.Session room = uiFactory.getWidget("FORM_PLAY_ROOM#" + roomId);
		if(room != null)
		{
			TableView table = buildSettingsPanel(room);
			table.updateDisplay(new MoveSubmitTask(this, room, move));
		}
	}

	@Override
	public void onTurnStateChanged(TurnState status) {
		// PoolRoom.sendGameStatus writes this status under the MoveEvent.ON_MOVE_APPLIED tag.
		PoolRoom controller = (PoolRoom) gameClient;
		controller.sendGameStatus(gameInfo, roomId, status);
	}

	// Let the display tasks run the inherited behaviour of the overridden methods.
	void superOnGameOver(GameEnd excuse) {
		super.onGameOver(excuse);
	}

	void superSetActivePlayer(Integer playerNum, Integer remainingTime) {
		super.setActivePlayer(playerNum, remainingTime);
	}

	void superShowPlayers(Collection players) {
		super.showPlayers(players);
	}
}
