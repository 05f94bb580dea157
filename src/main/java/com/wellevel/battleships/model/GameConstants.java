/*
 * Room listener contract that also fixes the player count at two.
 */
package com.wellevel.battleships.model;

import com.wellevel.game.room.RoomListener;

public interface GameConstants extends RoomListener
{
	public static final Integer PLAYER_COUNT = 2;
}
