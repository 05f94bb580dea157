/*
 * Enum with one constant, ON_MOVE_PLAYED, for Memory moves.
 */
package com.wellevel.game.memory;

public enum MemoryMoveEvent {
    ON_MOVE_PLAYED;
}
