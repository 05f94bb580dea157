/*
 * Serializable wrapper around one board's cells; BoardGenerator fills it row by row with 100
 * cells.
 */
package com.wellevel.battleships.message;

import java.io.Serializable;
import java.util.Collection;

public class Grid implements Serializable {
    private Collection cells;

    public Grid(Collection cells) {
        this.cells = cells;
    }

    public Collection getCells() {
        return cells;
    }
}
