/*
 * Chess-specific outcomes, read as the last field of a game-end record.
 */
package com.wellevel.client.app.games.chess;

public enum ChessGameStatus {

    MATE_WHITE_WIN,
    MATE_BLACK_WIN,
    STALEMATE, 
    NOT_ENOUGH_MATERIAL,
    GAME_GOES_ON,
    THREE_REPETITIONS;

}
