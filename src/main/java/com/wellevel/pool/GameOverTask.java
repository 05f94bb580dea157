/*
 * Deferred display step that passes the stored game-end reason to PoolMatch's inherited game-over
 * handling.
 */
package com.wellevel.pool;

import com.wellevel.game.room.GameEnd;
import com.wellevel.client.model.Task;

class GameOverTask implements Task
{
	final PoolMatch match;
	final GameEnd excuse;
	GameOverTask(PoolMatch match, GameEnd excuse)
	{
		this.match = match;
		this.excuse = excuse;
	}

	@Override
	public void execute() {
		match.superOnGameOver(excuse);
	}
}
