/*
 * Checks the Connect 4 client of ann: a pushed status fills the BoardModel, a move request makes
 * the offered cells tappable, and the game end highlights the winning line and turns input off.
 */
package com.wellevel;

import com.wellevel.client.app.games.connect4.Connect4EventType;
import com.wellevel.client.app.games.connect4.Connect4MoveEvent;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.module.game.connect4.BoardModel;
import com.wellevel.game.room.GameResult;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class Connect4Test extends BoardGameTestBase {

    private BoardModel board;

    public Connect4Test() {
        super(ServiceType.CONNECT4);
    }

    /** A red disc at the bottom of column 3, a yellow one on it; five minutes left each. */
    private void open() {
        Values status = move(Connect4EventType.ON_GAME_STATUS).addMarker(true).addCollection(2);
        // Each disc is its cell then the owner's seat; row 5 is the bottom.
        point(status.addMarker(true), 3, 5).addInteger(0);
        point(status.addMarker(true), 3, 4).addInteger(1);
        openTable("Connect 4", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        shows(() -> board.getCell(3, 4) != null);
        assertEquals(0, (int) board.getCell(3, 5));
        assertEquals(1, (int) board.getCell(3, 4));
        assertNull(board.getCell(4, 5));
        // 300000 ms shows as 05:00.
        ann.waitForText("ann\n05:00\nbob\n05:00");
    }

    @Test
    public void moveRequestShowsTheLegalMovesAndATapOnOneSendsIt() {
        open();
        // Seat 0 may drop at (0, 5) or (3, 3), with 60000 ms.
        requestMove(points(move(Connect4EventType.ON_MOVE_REQUEST).addInteger(0), 0, 5, 3, 3).addInteger(60000));
        shows(() -> board.getPossibleMoves() != null && board.getPossibleMoves().size() == 2);
        // (0, 0) is not offered, so nothing is sent.
        tap(0, 0, 7, 6);
        assertEquals(0, movesSent());
        tap(3, 3, 7, 6);
        // input is off once a move is sent
        tap(0, 5, 7, 6);
        // Only (3, 3) is sent; the later tap on (0, 5) adds nothing.
        assertMoveSent(Connect4MoveEvent.ON_MOVE_PLAYED, point(values(), 3, 3));
    }

    @Test
    public void opponentMoveShowsOnTheBoard() {
        open();
        // Bob drops at (4, 5) with 200000 ms left, shown as 03:20.
        push("ann", point(move(Connect4EventType.ON_MOVE_PLAYED).addInteger(1), 4, 5).addInteger(200000));
        shows(() -> board.getLastMove() != null);
        assertEquals(1, (int) board.getCell(4, 5));
        assertEquals(4, (int) board.getLastMove().getPosition().getX());
        ann.waitForText("bob\n03:20");
    }

    @Test
    public void gameOverShowsTheWinningLineAndTakesNoMoreMoves() {
        open();
        requestMove(points(move(Connect4EventType.ON_MOVE_REQUEST).addInteger(0), 4, 5).addInteger(60000));
        // The winning line, row 5 columns 0 to 3, follows the game-end message.
        push("ann", points(gameEnd(GameResult.WIN_GAME, "bob"), 0, 5, 1, 5, 2, 5, 3, 5));
        shows(() -> board.getHighlights() != null);
        assertEquals(4, board.getHighlights().size());
        ann.waitForText("Game over. bob wins.");
        // (4, 5) was offered, but the game has ended, so the tap sends nothing.
        tap(4, 5, 7, 6);
        assertEquals(0, movesSent());
    }
}
