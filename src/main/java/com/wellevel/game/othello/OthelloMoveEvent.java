/*
 * Enum with one constant, ON_MOVE_PLAYED, for Othello moves.
 */
package com.wellevel.game.othello;

public enum OthelloMoveEvent {
    ON_MOVE_PLAYED;
}
