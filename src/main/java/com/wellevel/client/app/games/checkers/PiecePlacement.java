/*
 * Pairs a board point with the piece on it. CheckersGame reads the point first and then the piece
 * info, which may be null.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.game.room.Point;

import java.io.Serializable;

public class PiecePlacement
implements Serializable {

    private Point coords;
    private PieceInfo piece;


    public PiecePlacement(Point point, PieceInfo pieceInfo) {
        super();
        coords = point;
        piece = pieceInfo;
    }

    public Point getCoords(){
        return coords;
    }

    public PieceInfo getPiece(){
        return piece;
    }

}
