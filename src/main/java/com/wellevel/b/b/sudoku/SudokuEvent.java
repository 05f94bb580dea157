/*
 * Sudoku event kinds: game status, move request and move played.
 */
package com.wellevel.b.b.sudoku;

public enum SudokuEvent {

    ON_GAME_STATUS,
    ON_MOVE_REQUEST,
    ON_MOVE_PLAYED
    
}
