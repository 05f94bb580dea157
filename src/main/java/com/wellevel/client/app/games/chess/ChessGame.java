/*
 * Encodes and decodes chess data on a GameRoom message stream. Writers and readers nest the same
 * way: a move holds two placements, a placement holds a point and a piece, and each level starts
 * with its own null marker. The accessor classes feed createPlacement and createMove to
 * readCollection for lists. getSnapshot and getGameEnd read whole records in a fixed field order.
 */
package com.wellevel.client.app.games.chess;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class ChessGame
extends GameRoom {

    /**
     * COLUMNS - 1 and ROWS - 1 are both 7, so this passes bounds of 0 to 7 on each axis.
     */
    public ChessGame(NetMessage message){
        super(
                message,
                0, 
                ChessConstants.COLUMNS - 1, 
                0, 
                ChessConstants.ROWS - 1);
    }

    /**
     * Builds a fresh room from the two flip flags and tags it with the CHESS service type.
     */
    public ChessGame(Boolean colorFlipped,
            Boolean coordsFlipped){
        super(
                ServiceType.CHESS,
            colorFlipped,
            coordsFlipped);
    }

    // a set null marker means no value follows
    public void addPiece(ChessPiece piece) {
        if (addNullMarker(piece)){
            return;
        }
        // Color goes before type, and createPiece reads them back in that order.
        addEnum(piece.getColor());
        addEnum(piece.getType());
    }

    public ChessPiece createPiece() {
        if (readNullMarker()){
            return null;
        }

        ChessColor color = readEnum(ChessColor.class);
        ChessPieceType type = readEnum(ChessPieceType.class);

        return new ChessPiece(color, type);
    }


    public void addPlacement(PiecePlacement placement){
        if (addNullMarker(placement)){
            return;
        }
        writeRoomInfo(placement.getCoords());
        // The piece goes through addPiece, which checks its own null marker; this mirrors
        // createPlacement's call to createPiece.
        addPiece(placement.getPiece());
    }

    public PiecePlacement createPlacement() {
        if (readNullMarker()){
            return null;
        }
        Point coords = getPoint();
        ChessPiece piece = createPiece();
        return new PiecePlacement(coords, piece);
    }

    public Collection getPlacements() {
        return readCollection(new PlacementAccessor(this));
    }

    /**
     * Wire order is the origin placement, the target placement, then squares one, two and three.
     * createMove must read in exactly this order, or every later field shifts.
     */
    public void addMove(ChessMove move) {
        if (addNullMarker(move)){
            return;
        }
        addPlacement(move.getOrigin());
        addPlacement(move.getTarget());
        writeRoomInfo(move.getSquareOne());
        writeRoomInfo(move.getSquareTwo());
        writeRoomInfo(move.getSquareThree());
    }

    public ChessMove createMove() {
        if (readNullMarker()){
            return null;
        }
        PiecePlacement origin = createPlacement();
        PiecePlacement target = createPlacement();
        Point squareOne = getPoint();
        Point squareTwo = getPoint();
        Point squareThree = getPoint();
        return new ChessMove(origin, target, squareOne, squareTwo, squareThree);
    }

    public Collection getMoves(){
        return readCollection(new MoveAccessor(this));
    }

    public BoardSnapshot getSnapshot() {
        if (readNullMarker()){
            return null;}
        // Colors, placements and integers are read in this order to fill BoardSnapshot's three
        // slots.
        Collection colors = readEnums(ChessColor.class);
        Collection placements = getPlacements();
        Collection extras = readIntegers();

        return new BoardSnapshot(colors, placements, extras);
    }

    
    /**
     * Extends the shared end record by reading a ChessGameStatus after the result, integer and
     * text fields, and returns all four in a GameStatusReport.
     */
    @Override
    public GameEnd getGameEnd() {
        if (readNullMarker()){
            return null;}
        GameResult result = readEnum(GameResult.class);
        Integer score = readInteger();
        String message = readString();
        ChessGameStatus status = 
            readEnum(ChessGameStatus.class);
        return new GameStatusReport(result, score, message, status);
    }

}
