/*
 * Othello game-end update that extends GameEnd with a collection of changed cells. The result,
 * player index and winner name go to the superclass constructor.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;

import java.io.Serializable;
import java.util.Collection;

public class OthelloGameUpdate extends GameEnd implements Serializable {

    private Collection changedCells;

    public OthelloGameUpdate(GameResult result, Integer playerIndex, String winnerName, Collection changedCells) {
        super(result, playerIndex, winnerName);
        this.changedCells = changedCells;
    }

    public Collection getChangedCells() {
        return changedCells;
    }
}
