/*
 * Room listener type whose VERSION constant is 2.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.game.room.RoomListener;

public interface ProtocolVersion extends RoomListener
{
	Integer VERSION = 2;
}
