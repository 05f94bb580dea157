/*
 * Mutable chess piece made of a color and a type. ChessGame writes the color and then the type,
 * and reads them back in that order.
 */
package com.wellevel.client.app.games.chess;

import java.io.Serializable;

public class ChessPiece 
implements Serializable{
    
    private ChessColor color;
    private ChessPieceType type;

    public ChessPiece(ChessColor color, ChessPieceType type){
        this.color = color;
        this.type = type;
    }

    public ChessColor getColor() {
        return color;
    }

    public void setColor(ChessColor color) {
        this.color = color;
    }

    public ChessPieceType getType() {
        return type;
    }

    public void setType(ChessPieceType type) {
        this.type = type;
    }

}
