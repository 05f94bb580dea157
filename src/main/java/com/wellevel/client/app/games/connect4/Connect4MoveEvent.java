/*
 * Holds the one connect four move event kind, ON_MOVE_PLAYED.
 */
package com.wellevel.client.app.games.connect4;

public enum Connect4MoveEvent {

    ON_MOVE_PLAYED;

}
