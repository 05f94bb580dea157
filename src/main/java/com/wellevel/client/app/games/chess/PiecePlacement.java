/*
 * Pairs a board point with the chess piece on it. ChessGame writes and reads the point before the
 * piece, and the piece may be null.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class PiecePlacement
implements Serializable {

    private Point coords;
    private ChessPiece piece;


    public PiecePlacement(Point point, ChessPiece piece) {
        super();
        coords = point;
        this.piece = piece;
    }

    public Point getCoords(){
        return coords;
    }

    public ChessPiece getPiece(){
        return piece;
    }

}
