/*
 * Holds chess sizing values, two players on an eight-by-eight board, which ChessGame uses for
 * coordinate bounds.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.RoomListener;

public interface ChessConstants extends RoomListener{

    
    public static final Integer PLAYER_COUNT = 2;
    public static final Integer ROWS = 8;
    public static final Integer COLUMNS = 8;


}
