package com.wellevel.b.b.sudoku;

import java.io.Serializable;
import java.util.Collection;

/**
 Cell states and groups of a sudoku board.
 */
public class CellGroups implements Serializable {
    /**
     * Built by SudokuBoard.getCellGroups, which reads the cell states first and then the groups as
     * integers.
     */
    private Collection cellStates;
    private Collection groups;

    /**
     Construct new CellGroups instance.
     */
    public CellGroups(Collection cellStates, Collection groups) {
        this.cellStates = cellStates;
        this.groups = groups;
    }

    public Collection<CellSnapshot> getCellStates() {
        return this.cellStates;
    }

    public Collection<Integer> getGroups() {
        return this.groups;
    }
}
