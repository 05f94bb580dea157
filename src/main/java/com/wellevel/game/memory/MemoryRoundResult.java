/*
 * Decoded Memory round outcome: a game-over flag plus a players collection and a scores
 * collection. MemoryGame.buildRoundResult fills both collections from successive getStates calls,
 * so the getters are typed as collections of MemoryGameState.
 */
package com.wellevel.game.memory;

import java.io.Serializable;
import java.util.Collection;

public class MemoryRoundResult implements Serializable {

    private Boolean gameOver;
    private Collection players;
    private Collection scores;

    public MemoryRoundResult(Boolean gameOver, Collection players, Collection scores) {
        this.gameOver = gameOver;
        this.players = players;
        this.scores = scores;
    }

    public Boolean getGameOver() {
        return gameOver;
    }

    public Collection<MemoryGameState> getPlayers() {
        return players;
    }

    public Collection<MemoryGameState> getScores() {
        return scores;
    }
}
