/*
 * Decoded Othello state: a board point and the color to play, set in the constructor and exposed
 * only by getters.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class OthelloGameState implements Serializable {

    private Point board;
    private OthelloColor currentPlayer;

    public OthelloGameState(Point board, OthelloColor currentPlayer) {
        this.board = board;
        this.currentPlayer = currentPlayer;
    }

    public Point getBoard() {
        return board;
    }

    public OthelloColor getCurrentPlayer() {
        return currentPlayer;
    }
}
