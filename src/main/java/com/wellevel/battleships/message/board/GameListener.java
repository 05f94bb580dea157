/*
 * Callback that receives a GameState snapshot whenever the presenter reports an update.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.battleships.message.GameState;

public interface GameListener
{
	void onGameUpdated(GameState state);
}
