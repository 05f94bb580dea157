/*
 * Enum with one constant, ON_MOVE_PLAYED, for tic-tac-toe moves.
 */
package com.wellevel.game.tictactoe;

public enum TicTacToeMoveEvent {
    ON_MOVE_PLAYED;
}
