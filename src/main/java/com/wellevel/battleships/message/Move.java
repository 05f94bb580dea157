/*
 * Immutable serializable shot: a player number, which BoardGenerator.markHit uses as the board
 * index, and the targeted position.
 */
package com.wellevel.battleships.message;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class Move implements Serializable {
    private Integer player;
    private Point position;

    public Move(Integer player, Point position) {
        this.player = player;
        this.position = position;
    }

    public Integer getPlayer() {
        return player;
    }

    public Point getPosition() {
        return position;
    }
}
