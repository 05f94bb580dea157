/*
 * Deferred display step that starts a turn. The engine receives the requested shot and the canvas
 * is redrawn. The playing player number is saved before that player's clock starts and the room
 * connects.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.Task;

class MoveRequestTask implements Task
{
	final PoolMatch match;
	final Session room;
	final ShotParameters move;
	final Integer playerNum;
	final Integer remainingTime;
	MoveRequestTask(PoolMatch match, Session room, ShotParameters move, Integer playerNum, Integer remainingTime)
	{
		this.match = match;
		this.room = room;
		this.move = move;
		this.playerNum = playerNum;
		this.remainingTime = remainingTime;
	}

	@Override
	public void execute()
	{
		Updater drawing = (Updater) room.findElement("DRA_GAME");
		TableView table = match.buildSettingsPanel(room);
		table.handleMoveEvent(match, move);
		drawing.invalidate();
		
		// MoveSubmitTask reads this key back to find whose remaining time to send when the shot
		// ends.
		room.getAttributes().put("PLAYING_PLAYER_NUM", playerNum);
		match.startClock(room, playerNum, remainingTime, true);
		room.connect();
	}
}
