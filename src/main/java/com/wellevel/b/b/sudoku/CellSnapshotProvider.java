/*
 * Lets readCollection read each cell snapshot through SudokuBoard.getCell on the board it was
 * given, as SudokuBoard.getCellStates does.
 */
package com.wellevel.b.b.sudoku;

import com.wellevel.net.client.NetValueReader;

/**
 * Cell snapshot reader for a sudoku board.
 */
class CellSnapshotProvider implements NetValueReader {

    final SudokuBoard board;

    CellSnapshotProvider(final SudokuBoard board) {
        this.board = board;
    }

    @Override
    public Object readValue() {
        return getCellSnapshot();
    }

    public CellSnapshot getCellSnapshot() {
        return board.getCell();
    }
}
