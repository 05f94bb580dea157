/*
 * Deferred display step for a played shot. It disables the table and redraws, clears active
 * players, stops the clock and records the mover's remaining time. It then starts the shot on the
 * room's engine.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.Task;

class MoveAppliedTask implements Task
{
	final PoolMatch match;
	final Session room;
	final TableView board;
	final Integer playerNum;
	final Integer remainingTime;
	final Boolean canPlay;
	final ShotParameters move;
	MoveAppliedTask(PoolMatch match, Session room, TableView board, Integer playerNum, Integer remainingTime, Boolean canPlay, ShotParameters move)
	{
		this.match = match;
		this.room = room;
		this.board = board;
		this.playerNum = playerNum;
		this.remainingTime = remainingTime;
		this.canPlay = canPlay;
		this.move = move;
	}

	@Override
	public void execute()
	{
		Updater drawing = (Updater) room.findElement("DRA_GAME");
		board.setEnabled(false);
		drawing.invalidate();

		match.clearActivePlayers();
		match.stopClock();

		match.updateClock(room, playerNum, remainingTime);

		TableView table = match.buildSettingsPanel(room);
		// PoolMatch implements ShotListener, so passing it lets the shot report back to this
		// match. With canPlay false, null is passed instead.
		PoolMatch listener = canPlay ? match : null;
		table.startShot(move, drawing, listener);
	}
}
