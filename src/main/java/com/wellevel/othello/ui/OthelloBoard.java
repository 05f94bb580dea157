/*
 * Holds the client-side Othello grid, the possible moves to show and the player they belong to,
 * and owns the BoardRenderer that reads this state back when painting. loadState replaces the
 * whole grid from a server state, while applyMove patches it with one move and its flipped cells.
 * A null cell means empty.
 */
package com.wellevel.othello.ui;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.game.othello.OthelloColor;
import com.wellevel.game.othello.OthelloConstants;
import com.wellevel.game.othello.OthelloGameState;
import com.wellevel.game.othello.OthelloMove;
import com.wellevel.game.othello.OthelloRoundResult;
import com.wellevel.game.room.Point;

import java.util.Collection;

public class OthelloBoard {
    /**
     * Indexed as [x][y], with x running over ROW_COUNT and y over COLUMN_COUNT.
     */
    private OthelloColor cells[][];
    private OthelloGameState lastMove;
    private BoardRenderer metrics;
    /**
     * Null when no moves should be shown; reset and applyMove both set it back to null.
     */
    private Collection possibleMoves;
    private OthelloColor currentPlayer;
    
    public OthelloBoard(ClientBase client) {
        cells = new OthelloColor[OthelloConstants.ROW_COUNT][OthelloConstants.COLUMN_COUNT];
        // The renderer is given this board so paint can read cells and moves; its constructor only
        // reads icon sizes, so creating it before reset is fine.
        metrics = new BoardRenderer(client, this);
        reset();
    }

    /**
     * Clears the cells, the last move and the possible moves, but leaves currentPlayer as it was.
     */
    public void reset() {
        for (int i = 0; i < OthelloConstants.ROW_COUNT.intValue(); i++) {
            for (int j = 0; j < OthelloConstants.COLUMN_COUNT.intValue(); j++) {
                cells[i][j] = null;
            }
        }
        lastMove = null;
        possibleMoves = null;
    }

    public void loadState(OthelloRoundResult state) {
        // Clearing first makes every cell that is missing from the state empty.
        reset();
        for (OthelloGameState cell : (Collection<OthelloGameState>) state.getStates()) {
            cells[cell.getBoard().getX()][cell.getBoard().getY()] = cell.getCurrentPlayer();
        }
    }

    public void setPossibleMoves(Collection moves, OthelloColor currentPlayer) {
        this.possibleMoves = moves;
        this.currentPlayer = currentPlayer;
    }

    public void applyMove(OthelloMove move, OthelloColor currentPlayer) {
        // The placed cell and every flipped cell take the mover's color; possible moves are then
        // cleared so no dots show until the next setPossibleMoves.
        cells[move.getBoard().getX()][move.getBoard().getY()] = currentPlayer;
        for (Point cell : (Collection<Point>) move.getFlippedCells()) {
            cells[cell.getX()][cell.getY()] = currentPlayer;
        }
        lastMove = new OthelloGameState(move.getBoard(), currentPlayer);
        this.possibleMoves = null;
    }
    
    public OthelloColor getCell(Integer x, Integer y) {
        return cells[x][y];
    }

    public Collection getPossibleMoves() {
        return possibleMoves;
    }
    
    public OthelloColor getCurrentPlayer() {
        return currentPlayer;
    }

    public Painter getRenderer() {
        return metrics;
    }

    /**
     * The renderer's double is autoboxed to the Double these getters return.
     */
    public Double getWidth() {
        return metrics.getBoardWidth();
    }

    public Double getHeight() {
        return metrics.getBoardHeight();
    }
}
