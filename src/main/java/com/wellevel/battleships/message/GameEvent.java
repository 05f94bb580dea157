/*
 * Names of game events: status, move request and move played.
 */
package com.wellevel.battleships.message;

public enum GameEvent {
    ON_GAME_STATUS,
    ON_MOVE_REQUEST,
    ON_MOVE_PLAYED
}
