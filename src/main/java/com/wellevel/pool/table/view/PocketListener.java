/*
 * Callback the animator invokes when ball motion ends, passing a null state.
 */
package com.wellevel.pool.table.view;

import com.wellevel.shared.model.games.pool.TurnState;

public interface PocketListener 
{

	void onTurnStateChanged(TurnState state);

}
