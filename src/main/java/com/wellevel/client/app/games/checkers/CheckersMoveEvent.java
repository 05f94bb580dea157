/*
 * Holds the one checkers move event kind, ON_MOVE_PLAYED.
 */
package com.wellevel.client.app.games.checkers;

public enum CheckersMoveEvent {

    ON_MOVE_PLAYED;

}
