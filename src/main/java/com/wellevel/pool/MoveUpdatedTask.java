/*
 * Deferred display step that shows relayed shot parameters on the room's table engine, enables the
 * table and redraws the game canvas.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.Task;

class MoveUpdatedTask implements Task
{
	final PoolMatch match;
	final Session room;
	final ShotParameters move;
	MoveUpdatedTask(PoolMatch match, Session room, ShotParameters move)
	{
		this.match = match;
		this.room = room;
		this.move = move;
	}

	@Override
	public void execute()
	{
		TableView table = match.buildSettingsPanel(room);
		table.showShotParameters(move);
		// This reverses the setEnabled(false) that MoveAppliedTask applies to the same engine.
		table.setEnabled(true);
		
		Updater drawing = (Updater) room.findElement("DRA_GAME");
		drawing.invalidate();
	}
}
