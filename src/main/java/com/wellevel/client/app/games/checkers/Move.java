/*
 * Value for one checkers move with getters only: from, over and to points plus start and end piece
 * kinds. CheckersGame writes and reads them in that order.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class Move
implements Serializable {

    private Point from;
    private Point over;
    private Point to;
    private PieceKind startKind;
    private PieceKind endKind;

    /**
     * Stores each argument as given, with no checks, so any of the five may be null.
     */
    public Move(Point from, Point over, Point to,
            PieceKind startKind, PieceKind endKind) {
        super();
        this.from = from;
        this.over = over;
        this.to = to;
        this.startKind = startKind;
        this.endKind = endKind;
    }

    public Point getFrom(){
        return from;
    }

    public Point getOver(){
        return over;
    }

    public Point getTo(){
        return to;
    }

    public PieceKind getEndKind(){
        return endKind;
    }

    public PieceKind getStartKind(){
        return startKind;
    }

}
