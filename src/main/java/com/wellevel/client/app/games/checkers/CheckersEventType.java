/*
 * Names the kinds of checkers events, from coordinate flips to completed moves.
 */
package com.wellevel.client.app.games.checkers;

public enum CheckersEventType {

    ON_COORDS_FLIPPED,
    ON_GAME_STATUS,
    ON_MOVE_REQUEST,
    ON_MOVE_PLAYED,
    ON_MOVE_COMPLETE;

}
