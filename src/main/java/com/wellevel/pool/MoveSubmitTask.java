/*
 * Deferred display step run when a shot ends. It stops turn timing and reads back the player
 * number saved by MoveRequestTask. It then sends the shot and that player's remaining time through
 * PoolRoom.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.client.model.Task;

class MoveSubmitTask implements Task
{
	final PoolMatch match;
	final Session room;
	final ShotParameters move;
	MoveSubmitTask(PoolMatch match, Session room, ShotParameters move) {
		this.match = match;
		this.room = room;
		this.move = move;
	}

	@Override
	public void execute()
	{
		match.clearActivePlayers();
		
		// The clock is stopped before the remaining time is read below.
		match.stopClock();
		Integer num = (Integer) room.getAttributes().get("PLAYING_PLAYER_NUM");
		
		Integer remainingTime = match.getRemainingTime(room, num);
		((PoolRoom)match.gameClient).sendMovePlayed(match.gameInfo, match.roomId, num, move, remainingTime);
	}
}
