/*
 * Chess room handler type; it adds nothing to RoomHandler.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.RoomHandler;

public interface ChessListener 
    extends RoomHandler {

}
