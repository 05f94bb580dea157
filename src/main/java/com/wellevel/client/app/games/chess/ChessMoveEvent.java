/*
 * Holds the one chess move event kind, ON_MOVE_PLAYED.
 */
package com.wellevel.client.app.games.chess;

public enum ChessMoveEvent {

    ON_MOVE_PLAYED;

}
