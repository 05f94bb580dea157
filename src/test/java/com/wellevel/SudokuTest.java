/*
 * Plays a sudoku table for ann against pushed server events. open() builds an ON_GAME_STATUS of
 * three cells plus two clocks and opens the table, then keeps the board for the checks. The other
 * tests push move requests, move verdicts and the game end, then check the board's cells, the
 * cell-input helper's state, the sounds played and the moves sent.
 */
package com.wellevel;

import com.wellevel.b.b.sudoku.CellVisibility;
import com.wellevel.b.b.sudoku.MovePlayedEvent;
import com.wellevel.b.b.sudoku.SudokuEvent;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.Point2D;
import com.wellevel.sudoku.CellInput;
import com.wellevel.sudoku.InputState;
import com.wellevel.sudoku.SudokuBoard;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SudokuTest extends BoardGameTestBase {

    /**
     * Set by open(), so every test calls open() first.
     */
    private SudokuBoard board;

    public SudokuTest() {
        super(ServiceType.SUDOKU);
    }

    /** A given 5 on (1, 1), a fixed 2 on (8, 8) and bob's 3 on (4, 4); the rest hidden. */
    private void open() {
        // The status holds a collection of 3 cells, which must match the three cell() calls.
        Values status = move(SudokuEvent.ON_GAME_STATUS).addMarker(true).addCollection(3);
        cell(status, 1, 1, 5, CellVisibility.VISIBLE_GIVEN, null);
        cell(status, 8, 8, 2, CellVisibility.VISIBLE_FIXED, null);
        cell(status, 4, 4, 3, CellVisibility.VISIBLE_PLAYER, 1);
        // Then a collection of 2 clocks, each 300000 ms, which is 5 minutes.
        openTable("Sudoku", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    /**
     * Appends one cell: a marker, its point, the digit, its visibility and the seat that placed it
     * (null for given and fixed cells).
     */
    private static Values cell(Values v, int x, int y, int digit, CellVisibility visibility, Integer seat) {
        return point(v.addMarker(true), x, y).addInteger(digit).addEnum(visibility).addInteger(seat);
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        // Waits until the status is drawn; bob's cell is the last one sent.
        shows(() -> board.getCell(4, 4).getVisibility() == CellVisibility.VISIBLE_PLAYER);
        assertEquals(5, (int) board.getCell(1, 1).getIndex());
        assertEquals(CellVisibility.VISIBLE_FIXED, board.getCell(8, 8).getVisibility());
        // getIndex returns the digit, but getValue returns the seat, so bob's cell on seat 1 gives
        // 1.
        assertEquals(1, (int) board.getCell(4, 4).getValue());
        // A cell missing from the status stays HIDDEN.
        assertEquals(CellVisibility.HIDDEN, board.getCell(0, 0).getVisibility());
    }

    @Test
    public void aHiddenCellAndThenAKeypadDigitAreTappedAndTheMoveIsSent() {
        open();
        // Asks seat 0 to move within 60000 ms.
        requestMove(move(SudokuEvent.ON_MOVE_REQUEST).addInteger(0).addInteger(60000));
        // The cell-input helper is kept in the table window's attributes.
        CellInput input = (CellInput) ann.window(form).getAttributes().get("SEIZURE_HELPER");
        waitFor(() -> input.getState() == InputState.COORD);
        // a given cell can't be picked; a hidden one opens the keypad
        tap(1, 1, 9, 9);
        assertEquals(InputState.COORD, input.getState());
        tap(0, 0, 9, 9);
        shows(() -> input.getState() == InputState.DIGIT);
        // Picking a cell alone sends nothing; a move goes out only once a digit is chosen.
        assertEquals(0, movesSent());
        // the keypad (3 x 3 keys, 0.4 of the board) has 1 at its top left
        Point2D keypad = input.getPixelPosition();
        // Each key is 0.4 / 3 of the board, so the centre of key 1 lies 0.4 / 6 of the board from
        // the keypad's top left. On a board 900 px wide that is 60 px in, and dividing by the
        // width gives tapAt a fraction.
        tapAt((keypad.getX() + board.getWidth() * .4 / 6) / board.getWidth(),
                (keypad.getY() + board.getHeight() * .4 / 6) / board.getHeight());
        assertMoveSent(MovePlayedEvent.ON_MOVE_PLAYED, point(values().addMarker(true), 0, 0).addInteger(1));
    }

    @Test
    public void theVerdictPlaysTheRightOrWrongSoundAndPlacesTheCell() {
        open();
        // A verdict carries a seat, the cell and a clock time. Here seat 0's 1 on (0, 0) comes
        // back VISIBLE_PLAYER, which plays move_correct.
        push("ann", cell(move(SudokuEvent.ON_MOVE_PLAYED).addInteger(0), 0, 0, 1, CellVisibility.VISIBLE_PLAYER, 0)
                .addInteger(200000));
        shows(() -> board.getCell(0, 0).getIndex() == 1);
        assertEquals(CellVisibility.VISIBLE_PLAYER, board.getCell(0, 0).getVisibility());
        assertTrue(played("move_correct"));
        assertFalse(played("move_error"));
        // Seat 1's move on (2, 0) comes back as a VISIBLE_FIXED 7 with no seat, which plays
        // move_error and still places the digit.
        push("ann", cell(move(SudokuEvent.ON_MOVE_PLAYED).addInteger(1), 2, 0, 7, CellVisibility.VISIBLE_FIXED, null)
                .addInteger(200000));
        shows(() -> board.getCell(2, 0).getIndex() == 7);
        assertEquals(CellVisibility.VISIBLE_FIXED, board.getCell(2, 0).getVisibility());
        assertTrue(played("move_error"));
    }

    @Test
    public void gameOverShowsTheScore() {
        open();
        // A result and the winner, followed by a collection of two scores.
        push("ann", gameEnd(GameResult.WIN_GAME, "ann").addCollection(2).addInteger(30).addInteger(12));
        ann.waitForText("Game over. ann wins. Score: 30 - 12");
    }
}
