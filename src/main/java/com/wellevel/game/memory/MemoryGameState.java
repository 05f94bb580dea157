/*
 * Decoded Memory state: a board point, an integer count, a finished flag and a match count. All
 * four are set in the constructor and exposed only through getters, since the class has no
 * setters.
 */
package com.wellevel.game.memory;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class MemoryGameState implements Serializable {

    private Point board;
    private Integer moveCount;
    private Boolean finished;
    private Integer matchCount;

    /**
     * MemoryGame.buildState passes the second value it reads, an integer, into moveCount.
     */
    public MemoryGameState(Point board, Integer moveCount, Boolean finished, Integer matchCount) {
        this.board = board;
        this.moveCount = moveCount;
        this.finished = finished;
        this.matchCount = matchCount;
    }

    public Point getBoard() {
        return board;
    }

    public Integer getMoveCount() {
        return moveCount;
    }

    public Boolean getFinished() {
        return finished;
    }

    public Integer getMatchCount() {
        return matchCount;
    }
}
