/*
 * Serializable snapshot of a match as carried by BattleshipGame: this player's id, the opponent's
 * id, the grids and the moves. The fields are set once in the constructor and only read
 * afterwards, and the collections are stored as passed in.
 */
package com.wellevel.battleships.message;

import java.io.Serializable;
import java.util.Collection;

public class GameState implements Serializable {
    private Integer playerId;
    private Integer opponentId;
    private Collection boards;
    private Collection moves;

    public GameState(Integer playerId, Integer opponentId, Collection boards, Collection moves) {
        this.playerId = playerId;
        this.opponentId = opponentId;
        this.boards = boards;
        this.moves = moves;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getOpponentId() {
        return opponentId;
    }

    public Collection getBoards() {
        return boards;
    }

    public Collection getMoves() {
        return moves;
    }
}
