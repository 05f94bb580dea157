/*
 * Adds no members, so implementing it means implementing RoomCallbacks alone.
 */
package com.wellevel.game.room;

import com.wellevel.room.event.RoomCallbacks;

public interface RoomHandler
	extends RoomCallbacks
{
}
