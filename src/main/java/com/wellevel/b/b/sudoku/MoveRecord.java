package com.wellevel.b.b.sudoku;

import com.wellevel.game.room.Point;

import java.io.Serializable;

/**
 A sudoku move: a position and a value.
 */
public class MoveRecord implements Serializable {
    /**
     * SudokuBoard.applyMove writes the position, then the value. Fields never change after
     * construction.
     */
    private Point position;
    private Integer value;

    /**
     Construct new MoveRecord.
     */
    public MoveRecord(final Point position, final Integer value) {
        this.position = position;
        this.value = value;
    }

    public Point getPosition() {
        return this.position;
    }

    public Integer getValue() {
        return this.value;
    }
}
