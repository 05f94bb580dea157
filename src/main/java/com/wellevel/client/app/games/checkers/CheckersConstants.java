/*
 * Holds checkers sizing values, two players on an eight-by-eight board, which CheckersGame uses to
 * bound coordinates.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.game.room.RoomListener;

public interface CheckersConstants extends RoomListener{


    public static final Integer PLAYER_COUNT = 2;
    public static final Integer ROWS = 8;
    public static final Integer COLUMNS = 8;


}
