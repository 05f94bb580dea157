/*
 * Serializable value for one board square: the board it belongs to, its position, whether it holds
 * water or a boat, and whether it has been shot. Kind and hit can change after construction; board
 * index and position cannot.
 */
package com.wellevel.battleships.message;

import com.wellevel.battleships.message.board.CellKind;
import com.wellevel.game.room.Point;

import java.io.Serializable;

public class Cell implements Serializable {
    /**
     * Board number, 0 or 1 for the two players when built by BoardGenerator.
     */
    private Integer boardIndex;
    private Point position;
    private CellKind kind;
    private Boolean hit;

    public Cell(Integer boardIndex, Point position, CellKind kind, Boolean hit) {
        this.boardIndex = boardIndex;
        this.position = position;
        this.kind = kind;
        this.hit = hit;
    }

    public Integer getBoardIndex() {
        return boardIndex;
    }

    public Point getPosition() {
        return position;
    }

    public CellKind getKind() {
        return kind;
    }

    public void setKind(CellKind kind) {
        this.kind = kind;
    }

    public Boolean getHit() {
        return hit;
    }

    public void setHit(Boolean hit) {
        this.hit = hit;
    }
}
