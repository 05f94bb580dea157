/*
 * Names the kinds of chess events, from coordinate flips to played moves.
 */
package com.wellevel.client.app.games.chess;

public enum ChessEventType {

    ON_COORDS_FLIPPED,
    ON_GAME_STATUS,
    ON_MOVE_REQUEST,
    ON_MOVE_PLAYED;

}
