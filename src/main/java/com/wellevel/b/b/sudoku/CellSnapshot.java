/*
 * Holds one sudoku cell: its board position, an index, its visibility and a value.
 * SudokuBoard.getCell builds it from the packet in that order, reading the position with getPoint,
 * the index and value as integers, and the visibility with readEnum. Fields are set only in the
 * constructor.
 */
package com.wellevel.b.b.sudoku;

import com.wellevel.game.room.Point;

import java.io.Serializable;

/**
 Details of a single sudoku cell.
 */
public class CellSnapshot implements Serializable {
    private Point position;
    private Integer index;
    private CellVisibility visibility;
    private Integer value;

    /**
     Construct new cell snapshot.
     */
    public CellSnapshot(final Point position, final Integer index, 
                        final CellVisibility visibility, final Integer value) {
        this.position = position;
        this.index = index;
        this.visibility = visibility;
        this.value = value;
    }

    public Point getPosition() {
        return this.position;
    }

    public Integer getIndex() {
        return this.index;
    }

    public CellVisibility getVisibility() {
        return this.visibility;
    }

    public Integer getValue() {
        return this.value;
    }
}
