/*
 * The two chess sides, each encoded as an enum in piece data.
 */
package com.wellevel.client.app.games.chess;

public enum ChessColor {

    WHITE, 
    BLACK;

}
