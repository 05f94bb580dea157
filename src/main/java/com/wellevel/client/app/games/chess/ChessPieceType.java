/*
 * Chess piece types, EMPTY plus six kinds, each encoded as an enum.
 */
package com.wellevel.client.app.games.chess;

public enum ChessPieceType {

    EMPTY,
    PAWN,
    ROOK, 
    KNIGHT,
    BISHOP,
    QUEEN,
    KING;

}
