/*
 * Decodes connect four data from a GameRoom message stream. A disc placement is a point then an
 * integer, and a snapshot is a placement collection then an integer list. A game-end record adds a
 * list of points after the shared result, integer and text fields. PlacementAccessor feeds
 * createPlacement to readCollection, so each list element is decoded here.
 */
package com.wellevel.client.app.games.connect4;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class Connect4Game
extends GameRoom{
    

    /**
     * COLUMNS 7 and ROWS 6 minus one give bounds of 0 to 6 for columns and 0 to 5 for rows.
     */
    public Connect4Game(NetMessage message){
        super(
                message,
                0, 
                Connect4Constants.COLUMNS - 1, 
                0, 
                Connect4Constants.ROWS - 1);
    }

    public Connect4Game(Boolean colorFlipped,
            Boolean coordsFlipped){
        super(
                ServiceType.CONNECT4,
            colorFlipped,
            coordsFlipped);
    }

    // a set null marker means no value follows
    public DiscPlacement createPlacement() {
        if (readNullMarker()){
            return null;
        }
        Point point = getPoint();
        Integer color = readInteger();
        return new DiscPlacement(point, color);
    }

    public Collection getPlacements() {
        return readCollection(new PlacementAccessor(this));
    }

    public Connect4Snapshot createSnapshot() {
        if (readNullMarker()){
            return null;
        }
        Collection placements = getPlacements();
        Collection moves = readIntegers();

        return new Connect4Snapshot(placements, moves);
    }

    @Override
    public GameEnd getGameEnd() {
        if (readNullMarker()){
            return null;}
        GameResult result = readEnum(GameResult.class);
        Integer score = readInteger();
        String message = readString();
        // The trailing point list becomes the report's cells.
        Collection cells = getPoints();
        return new Connect4StatusReport(
                result, score, message, cells);
    }

}
