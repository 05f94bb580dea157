/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellevel.chess.ui;

class PieceTypeSwitchMap {
}
