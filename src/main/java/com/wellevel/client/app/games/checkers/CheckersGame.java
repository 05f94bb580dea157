/*
 * Decodes checkers data from a GameRoom message stream and encodes moves into it. Each reader
 * checks the null marker and then pulls fields in a fixed order, so readers and writers must agree
 * field by field. A placement is a point then a piece, a move is three points then two kinds, and
 * a snapshot is a placement collection then an integer list. The accessor classes let
 * readCollection call getMove or getPiecePlacement once per element of this same room.
 */
package com.wellevel.client.app.games.checkers;

import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class CheckersGame
extends GameRoom
{

    /**
     * COLUMNS - 1 and ROWS - 1 are both 7, so this passes bounds of 0 to 7 on each axis of the
     * eight-square board.
     */
    public CheckersGame(NetMessage message){
        super(
                message,
                0, 
                CheckersConstants.COLUMNS - 1, 
                0, 
                CheckersConstants.ROWS - 1);
    }

    /**
     * Builds a fresh room from the two flip flags and tags it with the CHECKERS service type.
     */
    public CheckersGame(Boolean colorFlipped,
            Boolean coordsFlipped){
        super(
                ServiceType.CHECKERS,
            colorFlipped,
            coordsFlipped);
    }

    // a set null marker means no value follows
    public PieceInfo getPieceInfo() {
        if (readNullMarker()){
            return null;
        }
        Integer color = readInteger();
        PieceKind kind = readEnum(PieceKind.class);
        return new PieceInfo(color, kind);
    }

    public PiecePlacement getPiecePlacement() {
        if (readNullMarker()){
            return null;}
        return new PiecePlacement(getPoint(), getPieceInfo());
    }

    public Collection getPiecePlacements() {
        return readCollection(new PlacementAccessor(this));
    }

    /**
     * Writes from, over and to, then start and end kind, which is the exact order getMove reads
     * them back.
     */
    public void addMove(Move move) {
        if (addNullMarker(move)){
            return;}
        writeRoomInfo(move.getFrom());
        writeRoomInfo(move.getOver());
        writeRoomInfo(move.getTo());
        addEnum(move.getStartKind());
        addEnum(move.getEndKind());
    }

    public Move getMove() {
        if (readNullMarker()){
            return null;}
        Point from = getPoint();
        Point over = getPoint();
        Point to = getPoint();

        PieceKind startKind = 
            readEnum(PieceKind.class);
        PieceKind endKind = 
            readEnum(PieceKind.class);
        
        return new Move(from, over, to, startKind, endKind);
    }

    public Collection getMoves(){
        return readCollection(new MoveAccessor(this));
    }

    public CollectionPair getSnapshot() {
        if (readNullMarker()){
            return null;}
        Collection pieces = getPiecePlacements();
        Collection scores = readIntegers();
        return new CollectionPair(pieces, scores);
    }


}
