/*
 * Plays tic-tac-toe at a table through the board-game test base, with each cell holding 0 for
 * ann's mark or 1 for bob's. The status places the marks, a move request lists the free cells that
 * may be played, and the end of the game lists the cells of the winning line. open must run first,
 * as it opens the table and keeps the board.
 */
package com.wellevel;

import com.wellevel.client.app.games.oxo.OxoBoard;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.tictactoe.TicTacToeEventType;
import com.wellevel.game.tictactoe.TicTacToeMoveEvent;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OxoTest extends BoardGameTestBase {

    private OxoBoard board;

    public OxoTest() {
        super(ServiceType.OXO);
    }

    /** ann's circle in the centre, bob's cross in the top left corner. */
    private void open() {
        Values status = move(TicTacToeEventType.ON_GAME_STATUS).addMarker(true).addCollection(2);
        // Each mark is a marker, the cell, then the player number.
        point(status.addMarker(true), 1, 1).addInteger(0);
        point(status.addMarker(true), 0, 0).addInteger(1);
        openTable("Tic-tac-toe", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        shows(() -> board.getCell(0, 0) != null);
        assertEquals(0, (int) board.getCell(1, 1));
        assertEquals(1, (int) board.getCell(0, 0));
        assertNull(board.getCell(2, 2));
    }

    @Test
    public void moveRequestTakesATapOnAFreeCellAndSendsIt() {
        open();
        // The request offers (2, 0) and (2, 2) only.
        requestMove(points(move(TicTacToeEventType.ON_MOVE_REQUEST).addInteger(0), 2, 0, 2, 2).addInteger(60000));
        tap(0, 0, 3, 3);
        // (0, 0) holds bob's cross and is not offered, so nothing is sent.
        assertEquals(0, movesSent());
        tap(2, 2, 3, 3);
        assertMoveSent(TicTacToeMoveEvent.ON_MOVE_PLAYED, point(values(), 2, 2));
    }

    @Test
    public void opponentMoveShowsOnTheBoard() {
        open();
        push("ann", point(move(TicTacToeEventType.ON_MOVE_PLAYED).addInteger(1), 2, 1).addInteger(200000));
        shows(() -> board.getCell(2, 1) != null);
        assertEquals(1, (int) board.getCell(2, 1));
    }

    @Test
    public void gameOverShowsTheWinningLine() {
        open();
        // The three cells form the diagonal from (0, 2) to (2, 0) through the centre, and each is
        // highlighted.
        push("ann", points(gameEnd(GameResult.WIN_GAME, "ann"), 0, 2, 1, 1, 2, 0));
        shows(() -> board.getHighlightedCells() != null);
        assertEquals(3, board.getHighlightedCells().size());
        ann.waitForText("Game over. ann wins.");
    }
}
