/*
 * Reads and writes the battleship message types (cells, grids, moves and the whole game state) on
 * top of the room message base. Every object starts with a null marker, and each read method
 * consumes its fields in exactly the order the matching write method emits them, so the two
 * methods of a pair must change together. Collections go through small applier and supplier
 * helpers that call back into the per-element methods here, so each element carries its own null
 * marker.
 */
package com.wellevel.battleships.message;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ServiceType;
import com.wellevel.battleships.message.board.CellKind;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;

import java.util.Collection;

public class BattleshipGame extends GameRoom {
    /**
     * Passes 0 to BOARD_HEIGHT - 1 and 0 to BOARD_WIDTH - 1, that is 0, 9, 0 and 9 for the 10 by
     * 10 board, to the base constructor.
     */
    public BattleshipGame(NetMessage message) {
        super(message, 0, Config.BOARD_HEIGHT - 1, 0, Config.BOARD_WIDTH - 1);
    }

    public BattleshipGame(Boolean clearData, Boolean closed) {
        super(ServiceType.BATTLESHIPS, clearData, closed);
    }

    // A null marker is written first; the fields follow only for a non-null value.
    public void applyCell(Cell cell) {
        final Boolean isNull = addNullMarker(cell);
        if(!isNull) {
            addInteger(cell.getBoardIndex());
            writeRoomInfo(cell.getPosition());
            addEnum(cell.getKind());
            addBoolean(cell.getHit());
        }
    }

    /**
     * Reads the fields in the order applyCell wrote them: board index, position, kind, hit. A true
     * marker yields null and consumes nothing further.
     */
    public Cell getCell() {
        Cell result;
        final Boolean isNull = readNullMarker();
        if(isNull) {
            result = null;
        } else {
            final Integer board = readInteger();
            final Point point = getPoint();
            final CellKind kind = readEnum(CellKind.class);
            final Boolean hit = readBoolean();
            result = new Cell(board, point, kind, hit);
        }
        return result;
    }
    
    /**
     * Each element goes to applyCell through CellApplier; an element that is not a Cell fails
     * there with a ClassCastException.
     */
    public void applyCells(Collection cells) {
        addCollection(cells, new CellApplier(this));
    }

    public Collection getCells() {
        return readCollection(new CellSupplier(this));
    }

    /**
     * Only the grid's cells are written, and getGrid builds a new Grid from them.
     */
    public void writeListing(Grid listing) {
        final Boolean isNull = addNullMarker(listing);
        if(!isNull) {
            final Collection cells = listing.getCells();
            applyCells(cells);
        }
    }

    public Grid getGrid() {
        Grid result;
        final Boolean isNull = readNullMarker();
        if(isNull) {
            result = null;
        } else {
            final Collection cells = getCells();
            result = new Grid(cells);
        }
        return result;
    }

    public void applyGrids(Collection grids) {
        addCollection(grids, new GridApplier(this));
    }

    public Collection getGrids() {
        return readCollection(new GridSupplier(this));
    }

    /**
     * Writes the player number and then the position, the order getMove reads them back.
     */
    public void writeUser(Move user) {
        final Boolean isNull = addNullMarker(user);
        if(!isNull) {
            addInteger(user.getPlayer());
            writeRoomInfo(user.getPosition());
        }
    }

    public Move getMove() {
        Move result;
        final Boolean isNull = readNullMarker();
        if(isNull) {
            result = null;
        } else {
            final Integer player = readInteger();
            final Point position = getPoint();
            result = new Move(player, position);
        }
        return result;
    }

    /**
     * Write order is player id, opponent id, the grids, then the moves as an integer list;
     * getState depends on this order.
     */
    public void applyState(GameState game) {
        final Boolean isNull = addNullMarker(game);
        if(!isNull) {
            addInteger(game.getPlayerId());
            addInteger(game.getOpponentId());
            final Collection boards = game.getBoards();
            applyGrids(boards);
            final Collection moves = game.getMoves();
            addIntegers(moves);
        }
    }

    public GameState getState() {
        GameState result;
        final Boolean isNull = readNullMarker();
        if(isNull) {
            result = null;
        } else {
            final Integer playerId = readInteger();
            final Integer opponentId = readInteger();
            final Collection boards = getGrids();
            final Collection moves = readIntegers();
            result = new GameState(playerId, opponentId, boards, moves);
        }
        return result;
    }
}
