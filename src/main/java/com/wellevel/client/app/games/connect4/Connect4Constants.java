/*
 * Connect four settings: a line of four wins, two players, and a board of six rows by seven
 * columns that Connect4Game uses for bounds.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.game.room.RoomListener;

public interface Connect4Constants extends RoomListener{


    public static final Integer WIN_LENGTH = 4;
    public static final Integer PLAYER_COUNT = 2;
    public static final Integer ROWS = 6;
    public static final Integer COLUMNS = 7;

}
