/*
 * Drives the Checkers client of ann through pushed messages. open sends a status with three pieces
 * and 300000 ms clocks and keeps the CheckersBoard being shown, and requestMove offers ann a step
 * and a jump. Tests then move by drag or by two taps and check that only an offered move is sent
 * as ON_MOVE_PLAYED. The local move helper writes moves in one layout for requests, for the
 * opponent's plays and for the expected sent message.
 */
package com.wellevel;

import com.wellevel.checkers.CheckersBoard;
import com.wellevel.client.app.games.checkers.CheckersEventType;
import com.wellevel.client.app.games.checkers.CheckersMoveEvent;
import com.wellevel.client.app.games.checkers.PieceKind;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CheckersTest extends BoardGameTestBase {

    /**
     * Set by open from the board being shown; tests read squares from it.
     */
    private CheckersBoard board;

    public CheckersTest() {
        super(ServiceType.CHECKERS);
    }

    /** ann's red man on (3, 6), bob's yellow man on (2, 5) and yellow king on (6, 1). */
    private void open() {
        // Marker, a collection of three pieces, then two clocks of 300000 ms.
        Values status = move(CheckersEventType.ON_GAME_STATUS).addMarker(true).addCollection(3);
        piece(status, 3, 6, 0, PieceKind.REGULAR);
        piece(status, 2, 5, 1, PieceKind.REGULAR);
        piece(status, 6, 1, 1, PieceKind.KING);
        openTable("Checkers", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    /**
     * Appends a piece: its square, a marker, the owner's seat and its kind.
     */
    private static void piece(Values v, int x, int y, int seat, PieceKind kind) {
        point(v.addMarker(true), x, y).addMarker(true).addInteger(seat).addEnum(kind);
    }

    /** A move: from, the square jumped over (or none), to, the kind before and after. */
    private static Values move(Values v, int x, int y, int overX, int overY, int toX, int toY, PieceKind end) {
        point(v.addMarker(true), x, y);
        // A negative overX means a plain step, written as a false marker in place of the jumped
        // square.
        if (overX < 0) {
            v.addMarker(false);
        } else {
            point(v, overX, overY);
        }
        // The kind before is always REGULAR. end is the kind after, so KING records a promotion.
        return point(v, toX, toY).addEnum(PieceKind.REGULAR).addEnum(end);
    }

    /** ann's man may step from (3, 6) to (4, 5) or jump over (2, 5) to (1, 4). */
    private void requestMove() {
        // Seat 0, two moves, 60000 ms.
        Values request = move(CheckersEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(2);
        move(request, 3, 6, -1, -1, 4, 5, PieceKind.REGULAR);
        requestMove(move(request, 3, 6, 2, 5, 1, 4, PieceKind.REGULAR).addInteger(60000));
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        // The king is the last piece in the status, so once it shows the board is filled.
        shows(() -> board.pieceAt(6, 1).getPlayer() != null);
        assertEquals(0, (int) board.pieceAt(3, 6).getPlayer());
        assertEquals(1, (int) board.pieceAt(2, 5).getPlayer());
        assertEquals(PieceKind.KING, board.pieceAt(6, 1).getKind());
        assertNull(board.pieceAt(4, 5).getPlayer());
    }

    @Test
    public void aLegalMoveIsMadeByDragAndSentAndAnIllegalOneIsNot() {
        open();
        requestMove();
        // ann's man onto bob's, bob's man over the jump
        drag(3, 6, 2, 5, 8, 8);
        drag(2, 5, 1, 4, 8, 8);
        // Neither drag matches an offered move, so nothing is sent.
        assertEquals(0, movesSent());
        drag(3, 6, 1, 4, 8, 8);
        // The sent move names the jumped square (2, 5).
        assertMoveSent(CheckersMoveEvent.ON_MOVE_PLAYED, move(values(), 3, 6, 2, 5, 1, 4, PieceKind.REGULAR));
    }

    @Test
    public void aLegalMoveIsMadeByTapTapAndSentAndAnIllegalOneIsNot() {
        open();
        requestMove();
        // ann's man, then a square it can't reach
        tap(3, 6, 8, 8);
        tap(5, 4, 8, 8);
        // (5, 4) is not a target of the selected man, so nothing is sent.
        assertEquals(0, movesSent());
        tap(4, 5, 8, 8);
        // A plain step is sent with no jumped square.
        assertMoveSent(CheckersMoveEvent.ON_MOVE_PLAYED, move(values(), 3, 6, -1, -1, 4, 5, PieceKind.REGULAR));
    }

    @Test
    public void onAFlippedBoardTheStatusIsMirroredAndTheMoveSentInServerSquares() {
        open();
        // The flip comes before the status, so the status is shown mirrored.
        push("ann", move(CheckersEventType.ON_COORDS_FLIPPED).addBoolean(true));
        Values status = move(CheckersEventType.ON_GAME_STATUS).addMarker(true).addCollection(1);
        piece(status, 3, 6, 0, PieceKind.REGULAR);
        push("ann", status.addCollection(0));
        // both axes mirrored
        shows(() -> board.pieceAt(4, 1).getPlayer() != null);
        assertNull(board.pieceAt(3, 6).getPlayer());
        requestMove();
        // Screen (4, 1) to (3, 2) is server (3, 6) to (4, 5), the offered step.
        drag(4, 1, 3, 2, 8, 8);
        assertMoveSent(CheckersMoveEvent.ON_MOVE_PLAYED, move(values(), 3, 6, -1, -1, 4, 5, PieceKind.REGULAR));
    }

    @Test
    public void opponentCaptureAndPromotionShowOnTheBoard() {
        open();
        // Bob's man jumps ann's at (3, 6), lands on (4, 7) and ends as a king.
        push("ann", move(move(CheckersEventType.ON_MOVE_PLAYED).addInteger(1), 2, 5, 3, 6, 4, 7, PieceKind.KING)
                .addInteger(200000));
        // A last move on the board means the play was applied.
        shows(() -> board.getLastMove() != null);
        assertNull(board.pieceAt(2, 5).getPlayer());
        assertNull(board.pieceAt(3, 6).getPlayer());
        assertEquals(1, (int) board.pieceAt(4, 7).getPlayer());
        assertEquals(PieceKind.KING, board.pieceAt(4, 7).getKind());
    }

    @Test
    public void gameOverShowsTheResult() {
        open();
        push("ann", gameEnd(GameResult.WIN_RESIGN, "ann"));
        ann.waitForText("Game over. ann wins by resignation.");
    }
}
