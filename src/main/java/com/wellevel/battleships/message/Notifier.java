/*
 * Marker interface: a room handler type with no members of its own.
 */
package com.wellevel.battleships.message;

import com.wellevel.game.room.RoomHandler;

public interface Notifier extends RoomHandler {}
