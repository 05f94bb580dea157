/*
 * Runs the board screen for two sides: BoardGenerator holds the cells, ShotController turns taps
 * into moves, Animator plays a shot and BoardRenderer draws. start marks and highlights the shot,
 * picks a sound from the cell kind, then starts the animation. onAnimationDone, the Callback
 * handed to the Animator, clears the highlight, passes the turn on a miss, sends the listener a
 * snapshot and runs queued tasks. Tasks given to enqueue while the animation runs wait in
 * pendingActions and run in arrival order afterwards. setView must come before onAnimationDone or
 * finish, since both invalidate view.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.battleships.message.Cell;
import com.wellevel.battleships.message.GameState;
import com.wellevel.battleships.message.Move;
import com.wellevel.client.model.Task;
import com.wellevel.game.room.Point;

import java.util.Collection;
import java.util.Vector;

public final class GamePresenter implements Callback, GameView
{
	/**
	 * Side index toggled by flip; a miss in commit switches it to the other side.
	 */
	private Integer selection;
	private GameListener listener;
	private Updater view;
	/**
	 * Set by start from the shot cell and read by commit, so start must precede onAnimationDone.
	 */
	private Boolean isBoat;
	private BoardGenerator helper;
	private ShotController shotController;
	private Animator controller;
	private BoardRenderer moves;
	private Notifier game;
	/**
	 * Tasks held while the Animator runs, executed oldest first by flushQueue.
	 */
	private Vector pendingActions;
	private Boolean ready;
	private Integer hover;
	
	public GamePresenter(ClientBase view, Notifier game)
	{
		this.helper = new BoardGenerator(view, this);
		this.shotController = new ShotController(this.helper);
		this.controller = new Animator(view, game, this, this.helper, (Callback)this);
		// Without a ClientBase no renderer exists, so updateMarker, getLeft and getRight need a
		// non-null view.
		if (view != null)
			this.moves = new BoardRenderer(view, this, this.helper);
		else
			this.moves = null;
		this.game = game;
		this.pendingActions = new Vector();
		this.ready = false;
		this.hover = null;
	}
	
	/*
	 * @see GameView#setView(Updater)
	 */
	@Override
	public final void setView(Updater view) {
		this.shotController.bindBoard(view);
		this.view = view;
	}
	
	/*
	 * @see GameView#select(Integer)
	 */
	@Override
	public final void select(Integer selected) {
		this.helper.generate();
		this.selection = selected;
		this.hover = null;
	}
	
	/*
	 * @see GameView#setHover(Integer)
	 */
	@Override
	public final void setHover(Integer position) {
		this.hover = position;
		this.updateMarker();
	}
	
	/**
	 * Any index other than 0 maps to 0, e.g. flip(0)=1, flip(1)=0, flip(5)=0.
	 */
	public final int flip(int index) {
		return (index == 0)? 1 : 0;
	}
	
	public final int getFlippedSelection() {
		return this.flip(this.selection.intValue());
	}
	
	/*
	 * @see GameView#start(Move, Updater, GameListener)
	 */
	@Override
	public final void start(Move move, Updater updater, GameListener listener) {
		this.listener = listener;
		this.helper.markHit(move);
		this.helper.setHighlight(move.getPosition());
		updater.invalidate();
		
		// Cell is looked up by the move's player and its x, y position.
		Cell cell = this.helper.getCell(move.getPlayer().intValue(), move.getPosition().getX().intValue(), move.getPosition().getY().intValue());
		// Only BOAT and WATER set isBoat; any other kind leaves the previous value.
		switch (cell.getKind()) {
		case BOAT:
			this.isBoat = true;
			break;
		case WATER:
			this.isBoat = false;
			break;
		}
		{
			String soundName = (isBoat.booleanValue())? "battleships_boat" : "battleships_water";
			this.game.playSound(soundName);
			// Animation starts last, after the highlight is drawn and the sound is played.
			this.controller.start(updater);
		}
	}
	
	/*
	 * @see GameView#reset()
	 */
	@Override
	public final void reset() {
		// Stopping first lets flushQueue drain, since it halts while the Animator is running.
		this.controller.stop();
		this.flushQueue();
	}
	
	/*
	 * @see Callback#onAnimationDone()
	 */
	@Override
	public final void onAnimationDone() {
		// Order matters: commit updates selection before queued tasks run, so they see the new
		// turn.
		this.helper.setHighlight((Point)null);
		this.view.invalidate();
		this.commit();
		this.flushQueue();
	}
	
	// Boats are shown only while the hovered side differs from the selected one.
	private final void updateMarker() {
		if (this.hover != null && this.selection != null)
			moves.setShowBoats(Boolean.valueOf(!this.hover.equals(this.selection)));
		else
			moves.setShowBoats(Boolean.valueOf(false));
	}
	
	private final void commit() {
		// A hit keeps the same side; water flips it, e.g. selection 0 becomes 1.
		if (!this.isBoat.booleanValue()) {
			this.selection = this.flip(this.selection.intValue());
			this.updateMarker();
		}
		this.view.invalidate();
		if (this.listener != null)
			this.listener.onGameUpdated(this.getSnapshot());
	}
	
	public final GameState getSnapshot() {
		Integer state = this.helper.findSunkBoard();
		Collection boards = this.helper.getBoards();
		return (new GameState(state, this.selection, boards, null));
	}
	
	/*
	 * @see GameView#restoreState(GameState)
	 */
	@Override
	public final void restoreState(GameState state) {
		this.selection = state.getOpponentId();
		this.helper.applyBoards(state.getBoards());
		this.updateMarker();
	}
	
	/*
	 * @see GameView#setMoveListener(MoveListener)
	 */
	@Override
	public final void setMoveListener(MoveListener moveListener) {
		this.shotController.setListener(moveListener);
	}
	
	/*
	 * @see GameView#finish()
	 */
	@Override
	public final void finish() {
		this.shotController.unbind();
		this.view.invalidate();
	}
	
	/*
	 * @see GameView#enqueue(Task)
	 */
	@Override
	public final void enqueue(Task task) {
		if (this.controller.isRunning())
			this.pendingActions.add(task);
		else
			task.execute();
	}
	
	public final void flushQueue() {
		// isRunning is rechecked each pass, so a task that starts a new animation halts the drain
		// and the rest wait.
		while (this.pendingActions.size() > 0 && !this.controller.isRunning()) {
			Task next = (Task)this.pendingActions.get(0);
			this.pendingActions.remove(0);
			next.execute();
		}
	}
	
	/*
	 * @see GameView#setReady(Boolean)
	 */
	@Override
	public final void setReady(Boolean ready) {
		this.ready = ready;
	}
	
	/*
	 * @see GameView#getBoard()
	 */
	@Override
	public final Painter getBoard() {
		return (Painter)this.moves;
	}
	
	/*
	 * @see GameView#getLeft()
	 */
	@Override
	public final Double getLeft() {
		return this.moves.getBoardWidth();
	}
	
	/*
	 * @see GameView#getRight()
	 */
	@Override
	public final Double getRight() {
		return this.moves.getBoardHeight();
	}
}
