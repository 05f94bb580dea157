/*
 * Marker interface that adds nothing to RoomHandler beyond a pool-specific type.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.game.room.RoomHandler;

public interface MoveListener extends RoomHandler
{
}
