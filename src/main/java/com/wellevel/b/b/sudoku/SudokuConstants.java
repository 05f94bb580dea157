/*
 * Sudoku board sizes; SudokuBoard passes columns and rows minus one, 8 each, to GameRoom.
 */
package com.wellevel.b.b.sudoku;

import com.wellevel.game.room.RoomListener;

/**
 Sudoku game constants.
 */
public interface SudokuConstants extends RoomListener {

    Integer BOX_SIZE = 2;
    Integer BOARD_ROWS = 9;
    Integer BOARD_COLUMNS = 9;
}
