/*
 * Receives each Move the ShotController builds from a valid board tap.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.battleships.message.Move;

public interface MoveListener
{
	void onMove(Move move);
}
