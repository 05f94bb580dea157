/*
 * Decoded Othello round outcome holding three collections. OthelloGame.buildRoundResult fills them
 * in order: player colors from readEnums, states from getStates, and integer scores from
 * readIntegers.
 */
package com.wellevel.game.othello;

import java.io.Serializable;
import java.util.Collection;

public class OthelloRoundResult implements Serializable {

    private Collection players;
    private Collection states;
    private Collection scores;

    public OthelloRoundResult(Collection players, Collection states, Collection scores) {
        this.players = players;
        this.states = states;
        this.scores = scores;
    }

    public Collection getPlayers() {
        return players;
    }

    public Collection getStates() {
        return states;
    }

    public Collection getScores() {
        return scores;
    }
}
