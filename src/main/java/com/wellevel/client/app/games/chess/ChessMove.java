/*
 * Serializable chess move with getters only. It holds origin and target placements plus three
 * extra points. ChessGame writes and reads these in constructor order: origin, target, then
 * squareOne, squareTwo and squareThree.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class ChessMove 
implements Serializable{
    
    private PiecePlacement origin;
    private PiecePlacement target;
    private Point squareOne;
    private Point squareTwo;
    private Point squareThree;

    /**
     * Stores each argument as given, with no checks, so any of the five may be null.
     */
    public ChessMove(
            PiecePlacement origin, 
            PiecePlacement target, 
            Point squareOne,
            Point squareTwo,
            Point squareThree) {

        super();
        this.origin = origin;
        this.target = target;
        this.squareOne = squareOne;
        this.squareTwo = squareTwo;
        this.squareThree = squareThree;
    }

    public PiecePlacement getOrigin(){
        return origin;
    }

    public PiecePlacement getTarget(){
        return target;
    }

    public Point getSquareOne(){
        return squareOne;
    }

    public Point getSquareTwo(){
        return squareTwo;
    }

    public Point getSquareThree(){
        return squareThree;
    }


}
