/*
 * Plays Othello at a table through the board-game test base: the game status places the four
 * starting discs and gives the colours, a move request lists each legal square with the discs it
 * flips, and a pushed move places a disc and flips others. open must run first, as it opens the
 * table and keeps the board the tests read.
 */
package com.wellevel;

import com.wellevel.client.model.ServiceType;
import com.wellevel.game.othello.OthelloColor;
import com.wellevel.game.othello.OthelloEventType;
import com.wellevel.game.othello.OthelloMoveEvent;
import com.wellevel.game.room.GameResult;
import com.wellevel.othello.ui.OthelloBoard;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OthelloTest extends BoardGameTestBase {

    private OthelloBoard board;

    public OthelloTest() {
        super(ServiceType.OTHELLO);
    }

    /** ann plays black, bob white; the four discs of the start. */
    private void open() {
        // The colour enums follow the player order, then a collection of four discs appended by
        // disc.
        Values status = move(OthelloEventType.ON_GAME_STATUS).addMarker(true).addCollection(2)
                .addEnum(OthelloColor.BLACK).addEnum(OthelloColor.WHITE).addCollection(4);
        disc(status, 3, 3, OthelloColor.WHITE);
        disc(status, 4, 4, OthelloColor.WHITE);
        disc(status, 3, 4, OthelloColor.BLACK);
        disc(status, 4, 3, OthelloColor.BLACK);
        openTable("Othello", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    private static void disc(Values v, int x, int y, OthelloColor color) {
        // Appends onto v in place, so the collection in open fills without using a return value.
        point(v.addMarker(true), x, y).addEnum(color);
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        shows(() -> board.getCell(4, 3) != null);
        assertEquals(OthelloColor.WHITE, board.getCell(3, 3));
        assertEquals(OthelloColor.BLACK, board.getCell(3, 4));
        assertNull(board.getCell(2, 3));
    }

    @Test
    public void aLegalMoveIsSentAndAnIllegalOneIsNot() {
        open();
        // black may play (2, 3), flipping (3, 3), or (5, 4), flipping (4, 4)
        Values request = move(OthelloEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(2);
        // Each offered move is a marker, the square, then the discs it flips.
        points(point(request.addMarker(true), 2, 3), 3, 3);
        requestMove(points(point(request.addMarker(true), 5, 4), 4, 4).addInteger(60000));
        shows(() -> board.getPossibleMoves() != null);
        assertEquals(OthelloColor.BLACK, board.getCurrentPlayer());
        tap(0, 0, 8, 8);
        // (0, 0) is not offered and (3, 3) is taken, so neither tap sends.
        tap(3, 3, 8, 8);
        assertEquals(0, movesSent());
        tap(5, 4, 8, 8);
        // The sent move repeats the chosen square and its flipped disc from the request.
        assertMoveSent(OthelloMoveEvent.ON_MOVE_PLAYED, points(point(values().addMarker(true), 5, 4), 4, 4));
    }

    @Test
    public void opponentMoveShowsWithItsFlippedDiscs() {
        open();
        Values played = move(OthelloEventType.ON_MOVE_PLAYED).addInteger(1).addMarker(true);
        // bob, player 1, plays (5, 3) and flips (4, 3) to white; the other discs keep their
        // colour.
        push("ann", points(point(played, 5, 3), 4, 3).addInteger(200000));
        shows(() -> board.getCell(5, 3) != null);
        assertEquals(OthelloColor.WHITE, board.getCell(5, 3));
        assertEquals(OthelloColor.WHITE, board.getCell(4, 3));
        assertEquals(OthelloColor.BLACK, board.getCell(3, 4));
    }

    @Test
    public void gameOverShowsTheScore() {
        open();
        push("ann", gameEnd(GameResult.WIN_GAME, "bob").addCollection(2).addInteger(40).addInteger(24));
        // The two integers are shown as the White and Black counts, after the winner's name.
        ann.waitForText("Game over. bob wins. White 40 - Black 24");
    }
}
