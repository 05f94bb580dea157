/*
 * Visibility states of a sudoku cell: hidden, or one of three visible kinds.
 */
package com.wellevel.b.b.sudoku;

public enum CellVisibility {
    HIDDEN,
    VISIBLE_GIVEN,
    VISIBLE_FIXED,
    VISIBLE_PLAYER
}
