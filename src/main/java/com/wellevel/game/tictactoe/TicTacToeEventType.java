/*
 * Names three tic-tac-toe event kinds: game status, move request and move played.
 */
package com.wellevel.game.tictactoe;

public enum TicTacToeEventType {
    ON_GAME_STATUS, ON_MOVE_REQUEST, ON_MOVE_PLAYED;
}
