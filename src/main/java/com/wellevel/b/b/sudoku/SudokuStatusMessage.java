package com.wellevel.b.b.sudoku;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

/**
 Details of a game end, together with a collection of cells.
 */
public class SudokuStatusMessage extends GameEnd implements Serializable {
    /**
     * Filled by SudokuBoard.getGameEnd with readIntegers, after result, score and message. The
     * collection is kept as given, not copied.
     */
    private Collection cells;

    /**
     * Construct new instance.
     *
     * @param result  Game result.
     * @param score   User score.
     * @param message Info message.
     * @param cells   Cells.
     */
    public SudokuStatusMessage(final GameResult result, final Integer score,
                               final String message, final Collection cells) {
        super(result, score, message);
        this.cells = cells;
    }

    public Collection getCells() {
        return this.cells;
    }
}
