/*
 * Shared game constants: two players, each with a 10 by 10 board.
 */
package com.wellevel.battleships.message;

import com.wellevel.game.room.RoomListener;

public interface Config extends RoomListener {
    Integer PLAYER_COUNT = 2;
    Integer BOARD_WIDTH = 10;
    Integer BOARD_HEIGHT = 10;
}
