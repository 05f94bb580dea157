/*
 * Names three Othello event kinds: game status, move request and move played.
 */
package com.wellevel.game.othello;

public enum OthelloEventType {
    ON_GAME_STATUS, ON_MOVE_REQUEST, ON_MOVE_PLAYED;
}
