/*
 * Deferred display step that applies a received turn state to the room's table engine and redraws
 * the game canvas. It then pushes each cushion value to the clock and each ball colour to the seat
 * at the same position.
 */
package com.wellevel.pool;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.pool.table.view.Colour;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.client.model.Task;

class GameStatusTask implements Task
{
	final PoolMatch match;
	final Session room;
	final TurnState status;
	GameStatusTask(PoolMatch match, Session room, TurnState status)
	{
		this.match = match;
		this.room = room;
		this.status = status;
	}
	@Override
	public void execute() {
		TableView table = match.buildSettingsPanel(room);
		table.showTurnState(status);
		Updater drawing = (Updater) room.findElement("DRA_GAME");
		drawing.invalidate();

		// One position counter serves both loops, reset to 0 between them. For example, the third
		// cushion value updates clock 2 and the third ball sets seat colour 2.
		Integer i = 0;
		for(Integer cushion : (java.util.Collection<Integer>) status.getCushions())
		{
			match.updateClock(room, i, cushion);
			i++;
		}
		i = 0;
		for(Colour colour: (java.util.Collection<Colour>) status.getBalls())
		{
			PaletteColor color = match.mapBallColor(colour);
			match.setPlayerColor(i, color);
			i++;
		}
	}
}
