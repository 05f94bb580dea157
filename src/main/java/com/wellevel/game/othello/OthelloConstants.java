/*
 * Fixes the Othello board at eight rows by eight columns for two players.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.RoomListener;

public interface OthelloConstants extends RoomListener {
    static final Integer PLAYER_COUNT = 2;
    static final Integer COLUMN_COUNT = 8;
    static final Integer ROW_COUNT = 8;
}
