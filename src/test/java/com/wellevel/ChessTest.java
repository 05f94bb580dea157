/*
 * Drives the Chess client of ann through pushed messages, checking how the board is shown and
 * which moves are sent. status builds a position in server squares, with x the file and y the
 * rank, both from 0. The BoardState shows these as screen squares: with white below, (x, y) shows
 * at (x, 7 - y); after ON_COORDS_FLIPPED and a black status, at (7 - x, y). Moves made on screen
 * must come back in server squares. The end test pushes one game end after another on the same
 * open table.
 */
package com.wellevel;

import com.wellevel.chess.ui.BoardState;
import com.wellevel.client.app.games.chess.ChessColor;
import com.wellevel.client.app.games.chess.ChessEventType;
import com.wellevel.client.app.games.chess.ChessGameStatus;
import com.wellevel.client.app.games.chess.ChessMoveEvent;
import com.wellevel.client.app.games.chess.ChessPieceType;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;

import static com.wellevel.client.app.games.chess.ChessColor.BLACK;
import static com.wellevel.client.app.games.chess.ChessColor.WHITE;
import static com.wellevel.client.app.games.chess.ChessPieceType.EMPTY;
import static com.wellevel.client.app.games.chess.ChessPieceType.KING;
import static com.wellevel.client.app.games.chess.ChessPieceType.KNIGHT;
import static com.wellevel.client.app.games.chess.ChessPieceType.PAWN;

public class ChessTest extends BoardGameTestBase {

    private BoardState board;

    public ChessTest() {
        super(ServiceType.CHESS);
    }

    /** ann's colour; the kings on e1 and e8, a white pawn on e2, a black knight on g8 (server squares). */
    private Values status(ChessColor color) {
        // Marker, ann's colour then the other, four pieces, then two clocks of 300000 ms.
        Values status = move(ChessEventType.ON_GAME_STATUS).addMarker(true).addCollection(2).addEnum(color)
                .addEnum(color == WHITE ? BLACK : WHITE).addCollection(4);
        piece(status.addMarker(true), 4, 0, WHITE, KING);
        piece(status.addMarker(true), 4, 1, WHITE, PAWN);
        piece(status.addMarker(true), 4, 7, BLACK, KING);
        piece(status.addMarker(true), 6, 7, BLACK, KNIGHT);
        return status.addCollection(2).addInteger(300000).addInteger(300000);
    }

    private void open() {
        openTable("Chess", status(WHITE));
        board = board();
    }

    private static Values piece(Values v, int x, int y, ChessColor color, ChessPieceType type) {
        // A piece: its square, a marker, its colour and its type.
        return point(v, x, y).addMarker(true).addEnum(color).addEnum(type);
    }

    /** A plain move of a piece from one square to another (server squares). */
    private static Values move(Values v, int x, int y, int toX, int toY, ChessColor color, ChessPieceType type) {
        piece(v.addMarker(true).addMarker(true), x, y, color, type);
        // From, then to, each marked, closed by three false markers. Requests, plays and the
        // expected sent move all use this layout.
        return piece(v.addMarker(true), toX, toY, color, type).addMarker(false).addMarker(false).addMarker(false);
    }

    /** The white pawn may go to e3 or e4. */
    private void requestMove() {
        // Seat 0, two moves, 60000 ms.
        Values request = move(ChessEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(2);
        move(request, 4, 1, 4, 2, WHITE, PAWN);
        requestMove(move(request, 4, 1, 4, 3, WHITE, PAWN).addInteger(60000));
    }

    private ChessPieceType at(int x, int y) {
        // Reads a screen square, not a server one.
        return board.getSquare(x, y).getType();
    }

    @Test
    public void tableShowsThePositionFromTheStatusFlippedForBlack() {
        open();
        // white below: rank 1 is the bottom row
        shows(() -> at(4, 7) == KING);
        assertEquals(PAWN, at(4, 6));
        assertEquals(KNIGHT, at(6, 0));
        assertEquals(BLACK, board.getSquare(6, 0).getColor());
        push("ann", move(ChessEventType.ON_COORDS_FLIPPED).addBoolean(true));
        push("ann", status(BLACK));
        // black below: rank 1 on top, the h file on the left
        shows(() -> at(3, 0) == KING);
        assertEquals(PAWN, at(3, 1));
        assertEquals(KNIGHT, at(1, 7));
        // The square where e1 showed before the flip is now empty.
        assertEquals(EMPTY, at(4, 7));
    }

    @Test
    public void aLegalMoveIsMadeByDragAndSentAndAnIllegalOneIsNot() {
        open();
        requestMove();
        // the pawn to d3, the king (which has no move)
        drag(4, 6, 3, 5, 8, 8);
        drag(4, 7, 4, 6, 8, 8);
        assertEquals(0, movesSent());
        // Screen (4, 4) is server (4, 3), e4.
        drag(4, 6, 4, 4, 8, 8);
        assertMoveSent(ChessMoveEvent.ON_MOVE_PLAYED, move(values(), 4, 1, 4, 3, WHITE, PAWN));
    }

    @Test
    public void aLegalMoveIsMadeByClickClickAndSentAndAnIllegalOneIsNot() {
        open();
        requestMove();
        // the pawn, then e5
        tap(4, 6, 8, 8);
        // Screen (4, 3) is server (4, 4), e5, which is not offered, so nothing is sent.
        tap(4, 3, 8, 8);
        assertEquals(0, movesSent());
        // Screen (4, 5) is server (4, 2), e3.
        tap(4, 5, 8, 8);
        assertMoveSent(ChessMoveEvent.ON_MOVE_PLAYED, move(values(), 4, 1, 4, 2, WHITE, PAWN));
    }

    @Test
    public void aMoveOnTheFlippedBoardIsSentInServerSquares() {
        open();
        push("ann", move(ChessEventType.ON_COORDS_FLIPPED).addBoolean(true));
        push("ann", status(BLACK));
        // Only the knight's move g8 to f6, server (6, 7) to (5, 5), is offered.
        requestMove(move(move(ChessEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(1), 6, 7, 5, 5, BLACK,
                KNIGHT).addInteger(60000));
        // black below: g8 shows on screen square (1, 7), f6 on (2, 5)
        shows(() -> at(1, 7) == KNIGHT);
        drag(1, 7, 2, 5, 8, 8);
        assertMoveSent(ChessMoveEvent.ON_MOVE_PLAYED, move(values(), 6, 7, 5, 5, BLACK, KNIGHT));
    }

    @Test
    public void opponentMoveShowsOnTheBoard() {
        open();
        // Bob's knight plays g8 to f6 with 200000 ms left.
        push("ann", move(move(ChessEventType.ON_MOVE_PLAYED).addInteger(1), 6, 7, 5, 5, BLACK, KNIGHT)
                .addInteger(200000));
        // f6, server (5, 5), shows at (5, 7 - 5) = (5, 2), and g8's screen square (6, 0) is
        // emptied.
        shows(() -> at(5, 2) == KNIGHT);
        assertEquals(BLACK, board.getSquare(5, 2).getColor());
        assertEquals(EMPTY, at(6, 0));
    }

    @Test
    public void eachEndReasonShowsItsText() {
        open();
        // Each end adds its reason and waits for its text; the same table takes all four ends.
        end(GameResult.WIN_GAME, ChessGameStatus.MATE_WHITE_WIN, "Game over. ann wins. Checkmate");
        end(GameResult.TIE, ChessGameStatus.STALEMATE, "Game over. It's a tie. Stalemate");
        end(GameResult.TIE, ChessGameStatus.NOT_ENOUGH_MATERIAL, "Game over. It's a tie. Not enough material");
        end(GameResult.TIE, ChessGameStatus.THREE_REPETITIONS, "Game over. It's a tie. Threefold repetition");
    }

    private void end(GameResult result, ChessGameStatus reason, String text) {
        // The reason enum is appended after the winner.
        push("ann", gameEnd(result, "ann").addEnum(reason));
        ann.waitForText(text);
    }
}
