/*
 * Separates regular checkers pieces from kings; both are read and written as enums.
 */
package com.wellevel.client.app.games.checkers;

public enum PieceKind {

    REGULAR,
    KING;

}
