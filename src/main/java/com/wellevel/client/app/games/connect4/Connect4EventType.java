/*
 * Names the connect four event kinds: game status, move request and move played.
 */
package com.wellevel.client.app.games.connect4;

public enum Connect4EventType {

    ON_GAME_STATUS,
    ON_MOVE_REQUEST,
    ON_MOVE_PLAYED;

}
