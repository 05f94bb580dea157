/*
 * Sets a three-by-three board for two players, with WIN_LENGTH also set to 3.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.game.room.RoomListener;

public interface TicTacToeConstants extends RoomListener {
    static final Integer WIN_LENGTH = 3;
    static final Integer PLAYER_COUNT = 2;
    static final Integer COLUMN_COUNT = 3;
    static final Integer ROW_COUNT = 3;
}
