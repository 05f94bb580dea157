/*
 * Marks Othello handlers as RoomHandler types, adding no members.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.RoomHandler;

public interface OthelloListener extends RoomHandler {
}
