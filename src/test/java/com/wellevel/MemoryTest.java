/*
 * Plays Memory at a table through the board-game test base: a game status sets up the cards,
 * pushed moves reveal or hide them, and taps on the board become moves only where a face-down card
 * lies. open must run first, as it opens the table from the status and keeps the board the tests
 * read.
 */
package com.wellevel;

import com.wellevel.client.model.ServiceType;
import com.wellevel.game.memory.MemoryEventType;
import com.wellevel.game.memory.MemoryMoveEvent;
import com.wellevel.game.room.GameResult;
import com.wellevel.memory.client.MemoryBoard;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MemoryTest extends BoardGameTestBase {

    /**
     * The board of the open table, read by every test after open.
     */
    private MemoryBoard board;

    public MemoryTest() {
        super(ServiceType.MEMORY);
    }

    /** ann's pair of 3s face up on (0, 0) and (0, 1); every other card face down. */
    private void open() {
        Values status = move(MemoryEventType.ON_GAME_STATUS).addMarker(true).addCollection(2);
        card(status, 0, 0, 3, true, 0);
        card(status, 0, 1, 3, true, 0);
        openTable("Memory", status.addCollection(2).addInteger(300000).addInteger(300000));
        board = board();
    }

    private static Values card(Values v, int x, int y, int picture, boolean faceUp, Integer owner) {
        // Each card is a marker, its position, its picture, whether it is face up, and the owner,
        // passed as null in the move results.
        return point(v.addMarker(true), x, y).addInteger(picture).addBoolean(faceUp).addInteger(owner);
    }

    @Test
    public void tableShowsTheBoardFromTheStatus() {
        open();
        shows(() -> board.isRevealed(0, 1));
        // getMoveCount reads back the picture 3 given for (0, 0), and getMatchCount the owner 0
        // given for (0, 1).
        assertEquals(3, (int) board.getCell(0, 0).getMoveCount());
        assertEquals(0, (int) board.getCell(0, 1).getMatchCount());
        assertFalse(board.isRevealed(2, 3));
    }

    @Test
    public void aFaceDownCardIsTappedAndSentAndAFaceUpOneIsNotThenTheSecondCard() {
        open();
        requestMove(move(MemoryEventType.ON_MOVE_REQUEST).addInteger(0).addInteger(60000));
        // a tap beside the board is no card
        tapAt(1.05, .5);
        tap(0, 0, 6, 6);
        // (0, 0) is one of ann's face-up pair, so neither tap made a move.
        assertEquals(0, movesSent());
        tap(2, 3, 6, 6);
        assertMoveSent(MemoryMoveEvent.ON_MOVE_PLAYED, point(values(), 2, 3));
        // a 5, and ann goes on with her second card
        Values result = move(MemoryEventType.ON_MOVE_PLAYED).addInteger(0).addMarker(true).addBoolean(true)
                .addCollection(1);
        push("ann", card(result, 2, 3, 5, true, null).addMarker(false).addInteger(50000));
        shows(() -> board.isRevealed(2, 3));
        // (2, 3) is now face up, so this tap sends nothing and (5, 0) becomes the second card.
        tap(2, 3, 6, 6);
        tap(5, 0, 6, 6);
        // The second card's message is checked here directly, with a 0 before the position, unlike
        // the first, checked through assertMoveSent.
        sent("ann", point(move(MemoryMoveEvent.ON_MOVE_PLAYED).addInteger(0), 5, 0));
        assertEquals(2, movesSent());
    }

    @Test
    public void theResultShowsTheCardsAndFlipsThemBack() {
        open();
        // bob's first card: a 5, and bob goes on
        Values first = move(MemoryEventType.ON_MOVE_PLAYED).addInteger(1).addMarker(true).addBoolean(true)
                .addCollection(1);
        push("ann", card(first, 2, 3, 5, true, null).addMarker(false).addInteger(200000));
        shows(() -> board.isRevealed(2, 3));
        // his second: a 7, no pair; both shown, then face down again
        Values second = move(MemoryEventType.ON_MOVE_PLAYED).addInteger(1).addMarker(true).addBoolean(false)
                .addCollection(2);
        // The message holds two collections: the two cards face up with their pictures, then the
        // same two face down; the board shows the first, then turns to the second.
        card(card(second, 2, 3, 5, true, null), 4, 4, 7, true, null).addCollection(2);
        push("ann", card(card(second, 2, 3, 1, false, null), 4, 4, 1, false, null).addInteger(190000));
        waitFor(() -> board.isRevealed(4, 4));
        // The 7 read back is the picture pushed for (4, 4).
        assertEquals(7, (int) board.getCell(4, 4).getMoveCount());
        shows(() -> !board.isRevealed(4, 4) && !board.isRevealed(2, 3));
    }

    @Test
    public void gameOverShowsTheScore() {
        open();
        push("ann", gameEnd(GameResult.WIN_GAME, "ann").addCollection(2).addInteger(21).addInteger(11));
        // The two integers are the moves and pairs in the text.
        ann.waitForText("Game over. ann wins. Moves: 21, pairs: 11");
    }
}
