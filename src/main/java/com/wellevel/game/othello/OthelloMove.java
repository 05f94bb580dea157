/*
 * One Othello move: a board point and a collection of flipped cells. OthelloGame.applyMove writes
 * both, and OthelloGame.buildMove rebuilds a move from them in the same order.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.Point;

import java.io.Serializable;
import java.util.Collection;

public class OthelloMove implements Serializable {

    private Point board;
    private Collection flippedCells;

    public OthelloMove(Point board, Collection flippedCells) {
        this.board = board;
        this.flippedCells = flippedCells;
    }

    public Point getBoard() {
        return board;
    }

    public Collection getFlippedCells() {
        return flippedCells;
    }
}
