/*
 * Marker extending RoomHandler with no members of its own.
 */
package com.wellevel.battleships.model;

import com.wellevel.game.room.RoomHandler;

public interface GameMessage extends RoomHandler
{
	
}
