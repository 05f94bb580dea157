/*
 * Marks the checkers room handler type; it adds nothing to RoomHandler.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.game.room.RoomHandler;

public interface CheckersListener
    extends RoomHandler {
}
