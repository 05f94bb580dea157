/*
 * Holds both players' boards as a three-dimensional cell array, indexed by board, then first
 * coordinate, then second, and fills them with randomly placed fleets. Placement picks a random
 * start, checks that no ship square would touch an existing boat, diagonals included, and restarts
 * the whole board when a ship finds no spot within its tries. The same array serves shots, syncing
 * from received grids through applyBoards, snapshots through getBoards, and the sunk check. The
 * current player and the sunk check pick their board through the presenter's flip.
 */
package com.wellevel.battleships.message.board;

import com.wellevel.client.model.AppConfig;
import com.wellevel.battleships.message.Cell;
import com.wellevel.battleships.message.Config;
import com.wellevel.battleships.message.Grid;
import com.wellevel.battleships.message.Move;
import com.wellevel.game.room.Point;
import com.wellevel.a.a.a.settings.ClientBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

public final class BoardGenerator {
    /**
     * Eight ships: lengths 5, 4, 3 and 2, one vertical and one horizontal of each, 28 squares in
     * total.
     */
    public static final ShipType[] SHIP_TYPES = new ShipType[]{
            new ShipType(5, false),
            new ShipType(5, true),
            new ShipType(4, false),
            new ShipType(4, true),
            new ShipType(3, false),
            new ShipType(3, true),
            new ShipType(2, false),
            new ShipType(2, true)
    };
    private GamePresenter game;
    /**
     * Each cell is created once in the constructor and afterwards only changed in place, so Cell
     * references handed out by getCell and getBoards stay current.
     */
    private Cell cells[][][];
    private Point highlight;
    /**
     * 50 pixels per square times 10 squares gives 500.
     */
    public static final double PIXEL_WIDTH = 50.0 * Config.BOARD_HEIGHT;
    public static final double PIXEL_HEIGHT = 50.0 * Config.BOARD_WIDTH;
    public static final double DISPLAY_HEIGHT = PIXEL_HEIGHT;
    /**
     * All nine offsets, (0, 0) included, so isAreaClear also checks the square itself.
     */
    private static final Point[] NEIGHBOUR_OFFSETS = new Point[]{
            new Point(-1, -1),
            new Point(-1, 0),
            new Point(-1, 1),
            new Point(0, -1),
            new Point(0, 0),
            new Point(0, 1),
            new Point(1, -1),
            new Point(1, 0),
            new Point(1, 1)
    };

    public BoardGenerator(ClientBase factory, GamePresenter game) {
        this.game = game;
        cells = new Cell[Config.PLAYER_COUNT][Config.BOARD_HEIGHT][Config.BOARD_WIDTH];
        for(int index = 0; index < Config.PLAYER_COUNT; index += 1) {
            for(int y = 0; y < Config.BOARD_HEIGHT; y += 1) {
                for(int x = 0; x < Config.BOARD_WIDTH; x += 1) {
                    cells[index][y][x] = new Cell(index, new Point(y, x), CellKind.WATER, false);
                }
            }
        }
        highlight = null;
    }

    public final Point getHighlight() {
        return highlight;
    }

    public final void setHighlight(Point point) {
        highlight = point;
    }

    /**
     * Picks a start at which the ship fits. A horizontal length-5 ship gets a second coordinate
     * from 0 to 5 (10 - 5) and a first coordinate from 0 to 9; a vertical ship gets the reverse.
     */
    private final Point randomPlacement(int index, ShipType type) {
        int x = Config.BOARD_HEIGHT - 1;
        int y = Config.BOARD_WIDTH - 1;
        if(type.horizontal) {
            y = Config.BOARD_WIDTH - type.length;
        } else {
            x = Config.BOARD_HEIGHT - type.length;
        }
        final Random random = AppConfig.getRandom();
        x = random.nextInt(x + 1);
        y = random.nextInt(y + 1);
        return new Point(x, y);
    }

    // A ship cell needs no boat on itself or on any of its eight neighbours.
    private final boolean isAreaClear(int index, ShipType type, int startX, int startY) {
        boolean result = true;
        for(int i = 0; i < NEIGHBOUR_OFFSETS.length; i += 1) {
            final int x = startX + NEIGHBOUR_OFFSETS[i].getX();
            final int y = startY + NEIGHBOUR_OFFSETS[i].getY();
            if((x >= 0) && (x < Config.BOARD_HEIGHT)) {
                if((y >= 0) && (y < Config.BOARD_WIDTH)) {
                    if(cells[index][x][y].getKind() == CellKind.BOAT) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks the ship's squares from the start, moving along the second coordinate when horizontal
     * and along the first otherwise. It stops at the first square whose surroundings hold a boat.
     */
    private final boolean canPlaceShip(int index, ShipType type, int startX, int startY) {
        boolean allClear = true;
        int x = startX;
        int y = startY;
        for(int i = 0; i < type.length; i += 1) {
            if(!isAreaClear(index, type, x, y)) {
                allClear = false;
                break;
            }
            if(type.horizontal) {
                y += 1;
            } else {
                x += 1;
            }
        }
        return allClear;
    }

    /**
     * Steps exactly as canPlaceShip does, so it expects that check to have passed for the same
     * start.
     */
    private final void placeShip(int index, ShipType type, Point position) {
        int x = position.getX();
        int y = position.getY();
        for(int i = 0; i < type.length; i += 1) {
            cells[index][x][y].setKind(CellKind.BOAT);
            if(type.horizontal) {
                y += 1;
            } else {
                x += 1;
            }
        }
    }

    // Each ship gets up to 101 random positions; false when one of them does not fit.
    private final boolean placeFleet(int index) {
        boolean placed = true;
        // The label lets a successful placement jump straight to the next ship; leaving the tries
        // loop means this ship found no spot.
        D:for(final ShipType type : SHIP_TYPES) {
            for(int tries = 0; tries <= 100; tries += 1) {
                final Point point = randomPlacement(index, type);
                final int x = (int) point.getX();
                final int y = (int) point.getY();
                if(canPlaceShip(index, type, x, y)) {
                    placeShip(index, type, point);
                    continue D;
                }
            }
            // Ships already placed stay on the board; generateBoard clears them before the next
            // attempt.
            placed = false;
            break;
        }
        return placed;
    }

    /**
     * Resets every square to unhit water and repeats the full placement until placeFleet succeeds.
     * The number of attempts has no limit.
     */
    private final void generateBoard(int index) {
        Boolean placed;
        do {
            for(int x = 0; x < Config.BOARD_HEIGHT; x += 1) {
                for(int y = 0; y < Config.BOARD_WIDTH; y += 1) {
                    final Cell cell = cells[index][x][y];
                    cell.setHit(Boolean.valueOf(false));
                    cell.setKind(CellKind.WATER);
                }
            }
            placed = placeFleet(index);
        } while(!placed);
    }

    /**
     * Rebuilds both boards and drops any highlight.
     */
    public final void generate() {
        for(int i = 0; i < Config.PLAYER_COUNT; i += 1) {
            generateBoard(i);
        }
        highlight = null;
    }

    public final Cell getCell(int index, int x, int y) {
        return cells[index][x][y];
    }

    /**
     * Builds one Grid per player with cells in row order, 100 per board. The grids hold the live
     * Cell objects, not copies.
     */
    public final Collection getBoards() {
        final Collection result = new ArrayList(Config.PLAYER_COUNT);
        for(int index = 0; index < Config.PLAYER_COUNT; index += 1) {
            final Collection values = new ArrayList(Config.BOARD_HEIGHT * Config.BOARD_WIDTH);
            for(int y = 0; y < Config.BOARD_HEIGHT; y += 1) {
                for(int x = 0; x < Config.BOARD_WIDTH; x += 1) {
                    values.add(cells[index][y][x]);
                }
            }
            final Grid board = new Grid(values);
            result.add(board);
        }
        return result;
    }

    /**
     * Copies kind and hit from each received cell onto the local cell at its board index and
     * position, keeping the local objects. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void applyBoards(Collection grids) {
        for(final Object value : grids) {
            final Grid monitor = (Grid) value;
            final Collection cells = monitor.getCells();
            for(final Object cellValue : cells) {
                final Cell cell = (Cell) cellValue;
                final Cell target = this.cells[(int) cell.getBoardIndex()][(int) cell.getPosition().getX()][(int) cell.getPosition().getY()];
                target.setKind(cell.getKind());
                target.setHit(cell.getHit());
            }
        }
    }

    /**
     * The range checks come first, so the hit lookup never indexes outside the board; for example,
     * (3, 10) fails validY and returns false without touching the array. A square already hit is
     * not a valid target.
     */
    public final boolean isValidTarget(int index, int x, int y) {
        boolean result = true;
        final boolean validX = ((x >= 0) && (x < Config.BOARD_HEIGHT));
        final boolean validY = ((y >= 0) && (y < Config.BOARD_WIDTH));
        result = validX;
        if(result) {
            result = validY;
            if(result) {
                result = !cells[index][x][y].getHit();
            }
        }
        return result;
    }

    /**
     * The move's player number selects the board whose square is marked as hit.
     */
    public final void markHit(Move user) {
        cells[(int) user.getPlayer()][(int) user.getPosition().getX()][(int) user.getPosition().getY()].setHit(Boolean.valueOf(true));
    }

    /**
     * Uses the presenter's flipped selection as the current player.
     */
    public final int getCurrentPlayer() {
        return game.getFlippedSelection();
    }

    /**
     * Checks the board chosen by game.flip(index) and returns true when no unhit boat square
     * remains.
     */
    private final Boolean isFleetSunk(Integer index) {
        Boolean isSunk = Boolean.valueOf(true);
        final Integer boardIndex = game.flip(index);
        D:for(int y = 0; y < Config.BOARD_HEIGHT; y += 1) {
            for(int x = 0; x < Config.BOARD_WIDTH; x += 1) {
                final Cell cell = cells[boardIndex][y][x];
                if((cell.getKind() == CellKind.BOAT) && (!cell.getHit())) {
                    isSunk = Boolean.valueOf(false);
                    break D;
                }
            }
        }
        return isSunk;
    }

    /**
     * Returns the first unflipped index whose flipped board is sunk, or null when none is.
     */
    public final Integer findSunkBoard() {
        Integer index = null;
        for(int i = 0; i < Config.PLAYER_COUNT; i += 1) {
            if(isFleetSunk(i)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
