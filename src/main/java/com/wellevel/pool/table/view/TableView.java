/*
 * Contract for the pool game's view, which the game drives through a turn. It checks pointer
 * placements, shows turn state and shot parameters, starts a shot with a display updater and a
 * pocket listener, and toggles animation and enabled flags. It also exposes the aimed angle and
 * power and the drawable view. All flags and numbers are boxed types, so an implementation may
 * return null.
 */
package com.wellevel.pool.table.view;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.client.model.Task;

/**
 * Interface implemented by the view of the pool game.
 */
public interface TableView
{
	Boolean isPlacementValid(PointerAction action, Double x, Double y);

	void reset();

	void updateDisplay(Task task);

	void handleMoveEvent(ShotListener listener, ShotParameters shot);

	void showTurnState(TurnState state);

	void showShotParameters(final ShotParameters shot);

	void startShot(final ShotParameters shot, Updater display, PocketListener listener);
	
	void setAnimating(final Boolean flag);
	
	void setTurnNumber(final Integer turnNumber);
	/**
	 * Get the turn state.
	 */
	TurnState getTurnState();
	
	void setEnabled(final Boolean flag);
	
	void refresh();

	Painter getView();

	Double getAngle();

	Double getPower();

	void hide();
}
