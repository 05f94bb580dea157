package com.wellevel.b.b.sudoku;

import com.wellevel.game.room.RoomHandler;

/**
 Base interface for sudoku listeners.
 */
public interface SudokuListener extends RoomHandler {
}
