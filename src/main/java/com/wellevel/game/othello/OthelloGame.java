/*
 * Encodes and decodes Othello game data for a GameRoom. Each build method and getGameEnd first
 * calls readNullMarker and returns null when it reports true; otherwise it calls read helpers in a
 * fixed sequence. applyMove is the only writer: it records a move's board point and then its
 * flipped cells, the same order buildMove reads a point and then points. getStates and getMoves
 * decode collections by handing readCollection a supplier that calls buildState or buildMove once
 * per element.
 */
package com.wellevel.game.othello;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class OthelloGame extends GameRoom {

    public OthelloGame(NetMessage message) {
        // Bounds are inclusive indices: eight rows and eight columns give rows 0..7 and columns
        // 0..7.
        super(message, 0, OthelloConstants.ROW_COUNT - 1, 0, OthelloConstants.COLUMN_COUNT - 1);
    }

    public OthelloGame(Boolean isBlocking, Boolean isStateful) {
        super(ServiceType.OTHELLO, isBlocking, isStateful);
    }

    public OthelloGameState buildState() {

        return readNullMarker() ? null :
            new OthelloGameState(getPoint(), readEnum(OthelloColor.class));
    }

    public Collection getStates() {
        return readCollection(new OthelloStateSupplier(this));
    }

    // Writes the move unless it is null, in which case only the null marker is written
    public void applyMove(OthelloMove move) {
        // addNullMarker's result gates the writes, so a null move is never dereferenced and adds
        // nothing after its marker.
        if (!addNullMarker(move)) {
            writeRoomInfo(move.getBoard());
            setPoints(move.getFlippedCells());
        }
    }

    public OthelloMove buildMove() {
        OthelloMove result;

        if (readNullMarker()) {
            result = null;
        } else {
            Point board = getPoint();
            Collection flippedCells = getPoints();

            result = new OthelloMove(board, flippedCells);
        }
        return result;
    }

    public Collection getMoves() {
        return readCollection(new OthelloMoveSupplier(this));
    }

    public OthelloRoundResult buildRoundResult() {
        OthelloRoundResult result;

        if (readNullMarker()) {
            result = null;

        } else {
            // The three collections are read in a fixed order: player colors, then states through
            // getStates, then integer scores.
            Collection players = readEnums(OthelloColor.class);
            Collection states = getStates();
            Collection scores = readIntegers();

            result = new OthelloRoundResult(players, states, scores);
        }
        return result;
    }

    @Override
    public GameEnd getGameEnd() {
        // Arguments are evaluated left to right, so the reads run as result enum, player index,
        // winner name, then changed-cell integers.
        return readNullMarker() ? null : new OthelloGameUpdate(readEnum(GameResult.class), readInteger(), readString(), readIntegers());
    }
}
