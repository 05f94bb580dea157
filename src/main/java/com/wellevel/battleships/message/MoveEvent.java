/*
 * Names of move events: a move played and a move applied.
 */
package com.wellevel.battleships.message;

public enum MoveEvent {
    ON_MOVE_PLAYED,
    ON_MOVE_APPLIED
}
