/*
 * Connect four room handler type; it adds nothing to RoomHandler.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.game.room.RoomHandler;

public interface Connect4Listener 
    extends RoomHandler{

    }
