/*
 * The two Othello sides; OthelloGame.buildState reads one as the current player.
 */
package com.wellevel.game.othello;

public enum OthelloColor {

    WHITE, BLACK;
}
