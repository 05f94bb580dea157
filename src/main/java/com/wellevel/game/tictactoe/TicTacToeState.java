/*
 * Decoded tic-tac-toe state: a board point and an integer moveCount, read in that order by
 * TicTacToeGame.buildState and exposed only by getters.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class TicTacToeState implements Serializable {

    private Point board;
    private Integer moveCount;

    public TicTacToeState(Point board, Integer moveCount) {
        this.board = board;
        this.moveCount = moveCount;
    }

    public Point getBoard() {
        return board;
    }

    public Integer getMoveCount() {
        return moveCount;
    }
}
