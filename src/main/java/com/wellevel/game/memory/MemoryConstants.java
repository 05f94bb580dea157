/*
 * Fixes the Memory board at six rows by six columns for two players.
 */
package com.wellevel.game.memory;

import com.wellevel.game.room.RoomListener;

public interface MemoryConstants extends RoomListener {
    static final Integer PLAYER_COUNT = 2;
    static final Integer COLUMN_COUNT = 6;
    static final Integer ROW_COUNT = 6;
}
