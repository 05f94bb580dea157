/*
 * Decoded tic-tac-toe board view: a collection of states from TicTacToeGame.getStates and a
 * collection of integer scores from readIntegers, both set once in the constructor.
 */
package com.wellevel.game.tictactoe;

import java.io.Serializable;
import java.util.Collection;

public class TicTacToeBoardView implements Serializable {

    private Collection cells;
    private Collection scores;

    public TicTacToeBoardView(Collection cells, Collection scores) {
        this.cells = cells;
        this.scores = scores;
    }

    public Collection getCells() {
        return cells;
    }

    public Collection getScores() {
        return scores;
    }
}
