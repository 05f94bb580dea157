/*
 * A marker interface that names the room handler type for the boxes game; it adds no members.
 */
package com.wellevel.boxes.message;

import com.wellevel.game.room.RoomHandler;

public interface StateListener extends RoomHandler {
}
