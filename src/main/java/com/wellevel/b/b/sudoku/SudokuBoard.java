package com.wellevel.b.b.sudoku;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;

import java.util.Collection;

/**
 Packet for sudoku boards.
 */
public class SudokuBoard extends GameRoom {

    /**
     Construct a board for reading data from a packet.
     */
    public SudokuBoard(final NetMessage message) {
        // The bounds are 0 to BOARD_COLUMNS - 1 and 0 to BOARD_ROWS - 1, so 0 to 8 on a 9 by 9
        // board.
        super(message, 0, SudokuConstants.BOARD_COLUMNS - 1, 0, SudokuConstants.BOARD_ROWS - 1);
    }

    /**
     Construct a board for storing data to a packet.
     */
    public SudokuBoard(final Boolean hasCells, final Boolean hasGroups) {
        super(ServiceType.SUDOKU, hasCells, hasGroups);
    }

    /**
     Read a cell snapshot.
     */
    public CellSnapshot getCell() {
        // Java evaluates arguments left to right, so this line fixes the wire order: marker,
        // point, index, visibility, value.
        return readNullMarker() ? null : 
                new CellSnapshot(getPoint(), readInteger(), readEnum(CellVisibility.class), 
                        readInteger());
    }

    /**
     Read all cell states into a collection.
     */
    public Collection getCellStates() {
        return readCollection(new CellSnapshotProvider(this));
    }

    /**
     Serialize move record.
     */
    public void applyMove(final MoveRecord move) {
        // addNullMarker returns true for a null move, and then nothing more is written.
        if (!addNullMarker(move)) {
            writeRoomInfo(move.getPosition());
            addInteger(move.getValue());
        }
    }

    /**
     Read cell and group state structure.
     */
    public CellGroups getCellGroups() {
        // The cell states must be read before the groups.
        return readNullMarker() ? null : new CellGroups(getCellStates(), readIntegers());            
    }

    /**
     Read end status.
     */
    @Override
    public GameEnd getGameEnd() {
        // Reads the result, score, message and cells, in that order.
        return readNullMarker() ? null : 
                new SudokuStatusMessage(readEnum(GameResult.class), readInteger(), 
                        readString(), readIntegers());
    }

}
