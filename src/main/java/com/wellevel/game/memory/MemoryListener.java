/*
 * Marks Memory handlers as RoomHandler types, adding no members.
 */
package com.wellevel.game.memory;

import com.wellevel.game.room.RoomHandler;

public interface MemoryListener extends RoomHandler {
}
