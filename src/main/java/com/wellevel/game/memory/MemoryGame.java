/*
 * Decodes Memory game data from a GameRoom into value objects: a state, a collection of states, a
 * round result, a board view and a game-end update. Each build method and getGameEnd first calls
 * readNullMarker and returns null when it reports true, making no further reads. Otherwise it
 * calls the room's read helpers in a fixed sequence, so the call order decides which value fills
 * which field. Collections of states reuse buildState: getStates hands readCollection a
 * MemoryStateSupplier bound to this game.
 */
package com.wellevel.game.memory;

import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class MemoryGame extends GameRoom {

    public MemoryGame(NetMessage message) {
        // Bounds are inclusive indices taken from the constants, so six rows and six columns give
        // rows 0..5 and columns 0..5.
        super(message, 0, MemoryConstants.ROW_COUNT - 1, 0, MemoryConstants.COLUMN_COUNT - 1);
    }

    public MemoryGame(Boolean isBlocking, Boolean isStateful) {
        super(ServiceType.MEMORY, isBlocking, isStateful);
    }

    public MemoryGameState buildState() {
        MemoryGameState result;

        if (readNullMarker()) {
            result = null;

        } else {
            Point board = getPoint();
            Integer currentPlayer = readInteger();
            Boolean finished = readBoolean();
            Integer matchCount = readInteger();

            result = new MemoryGameState(board, currentPlayer, finished, matchCount);
        }
        return result;
    }

    public Collection getStates() {
        return readCollection(new MemoryStateSupplier(this));
    }

    public MemoryRoundResult buildRoundResult() {
        MemoryRoundResult result;

        if (readNullMarker()) {
            result = null;

        } else {
            Boolean gameOver = readBoolean();
            Collection playerIds = getStates();
            Collection playerScores = getStates();

            result = new MemoryRoundResult(gameOver, playerIds, playerScores);
        }
        return result;
    }

    public MemoryBoardView buildBoardView() {
        return readNullMarker() ? null : new MemoryBoardView(getStates(), readIntegers());
    }

    @Override
    public GameEnd getGameEnd() {
        // Java evaluates constructor arguments left to right, so the reads run as result enum,
        // player index, winner name, then changed-cell integers.
        return readNullMarker() ? null : new MemoryGameUpdate(readEnum(GameResult.class), readInteger(), readString(), readIntegers());
    }
}
