/*
 * Tic-tac-toe game-end update that extends GameEnd with changed cells. TicTacToeGame.getGameEnd
 * fills them from getPoints, and the other three values go to the superclass.
 */
package com.wellevel.game.tictactoe;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

public class TicTacToeUpdate extends GameEnd implements Serializable {

    private Collection changedCells;

    public TicTacToeUpdate(GameResult result, Integer playerIndex, String winnerName, Collection changedCells) {
        super(result, playerIndex, winnerName);
        this.changedCells = changedCells;
    }

    public Collection getChangedCells() {
        return changedCells;
    }
}
