/*
 * Deferred display step that redraws the game canvas and then runs PoolMatch's inherited
 * setActivePlayer with the stored player number and remaining time.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.Task;

class TurnTask implements Task
{
	final PoolMatch match;
	final Session room;
	final Integer playerNum;
	final Integer remainingTime;
	TurnTask(PoolMatch match, Session room, Integer playerNum, Integer remainingTime) {
		this.match = match;
		this.room = room;
		this.playerNum = playerNum;
		this.remainingTime = remainingTime;
	}

	@Override
	public void execute()
	{
		((Updater) room.findElement("DRA_GAME")).invalidate();
		// The bridge is needed because calling the setActivePlayer override here would only queue
		// another TurnTask.
		match.superSetActivePlayer(playerNum, remainingTime);
	}
}
