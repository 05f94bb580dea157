/*
 * Event kind with one constant, for a sudoku move that was played.
 */
package com.wellevel.b.b.sudoku;

public enum MovePlayedEvent {
    ON_MOVE_PLAYED
}
