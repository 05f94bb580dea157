/*
 * Deferred display step that switches board animation on and then runs PoolMatch's inherited
 * player display for the stored player collection.
 */
package com.wellevel.pool;

import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.Task;

import java.util.Collection;

class BoardSetupTask implements Task
{
	final PoolMatch match;
	final TableView board;
	final Collection players;
	BoardSetupTask(PoolMatch match, TableView board, Collection players) {
		this.match = match;
		this.board = board;
		this.players = players;
	}

	@Override
	public void execute() {
		board.setAnimating(true);
		match.superShowPlayers(players);
	}
}
