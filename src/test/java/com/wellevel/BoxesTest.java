/*
 * Drives the Boxes client of ann by pushing status and move messages, then checks the
 * GameController snapshot kept under "GAME_ENGINE" or the messages the client sends back.
 * startGame lists occupied cells, the queue of colours to come, two scores and two clocks. The
 * snapshot and ON_MOVE_APPLIED then give all 72 cells, indexed column * 8 + row, so column 4 row 7
 * is 39 and column 8 row 7 is 71. A played drop is animated by the controller, so tests wait for
 * the board or the sent state before reading it.
 */
package com.wellevel;

import com.wellevel.boxes.message.BoxDrop;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.boxes.message.GameEventType;
import com.wellevel.boxes.message.MoveEventType;
import com.wellevel.boxes.message.animation.BlockColor;
import com.wellevel.boxes.message.animation.GameController;
import com.wellevel.boxes.message.animation.StepResult;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.TimeMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Boxes against the stand-in server, which here plays the opponent's part by pushing the table's events. */
public class BoxesTest extends BoardGameTestBase {

    public BoxesTest() {
        super(ServiceType.BOXES, "ann");
    }

    @Test
    public void lobbyListsTablesToSitAt() {
        createTable("Boxes");
        bobSitsAtAnnsTable("Boxes");
    }

    @Test
    public void tableOpensWithTheBoardOfTheGameStatus() {
        startGame();
        ann.waitForText("00:25");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        FullGameState state = engine().createSnapshot();
        // The integer after the step result in startGame's status, 1, comes back as the move
        // count.
        assertEquals(1, (int) state.getMoveCount());
        List<BoxDrop> cells = new ArrayList<>(state.getPlaced());
        // Index 4 * 8 + 7 = 39 is column 4 row 7, the lower pink, and 8 * 8 + 7 = 71 is the blue.
        // Row 5 of column 4, above the pinks, is empty.
        assertEquals(BlockColor.PINK, cells.get(4 * 8 + 7).getColor());
        assertEquals(BlockColor.BLUE, cells.get(8 * 8 + 7).getColor());
        assertEquals(BlockColor.EMPTY, cells.get(4 * 8 + 5).getColor());
        // Checks the first of the two colours to come and the first of the two scores.
        assertEquals(BlockColor.PINK, state.getDropped().iterator().next());
        assertEquals(4, (int) state.getRemoved().iterator().next());
    }

    @Test
    public void onlyALegalCellTakesTheDrop() {
        startGame();
        // Seat 0 may drop at (4, 5) or (2, 7), each cell written as two markers, column and row,
        // with 30000 ms left.
        requestMove(move(GameEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(2).addMarker(true)
                .addMarker(true).addInteger(4).addInteger(5).addMarker(true).addMarker(true).addInteger(2)
                .addInteger(7).addInteger(30000));
        // (3, 7) is not offered, so only the tap on (4, 5) sends a drop and movesSent stays at 1.
        tap(3, 7, 9, 9);
        tap(4, 5, 9, 9);
        Values drop = sentMove(MoveEventType.ON_MOVE_PLAYED);
        assertEquals(0, (int) drop.readInteger());
        drop.readMarker();
        drop.readMarker();
        assertEquals(4, (int) drop.readInteger());
        assertEquals(5, (int) drop.readInteger());
        // The time left is sent back; it started at 30000 ms.
        assertTrue(drop.readInteger() > 25000);
        assertEquals(1, movesSent());
    }

    @Test
    public void playedMoveAnimatesAndTheReporterSendsTheState() {
        startGame();
        // a pink on the two pinks of column 4 makes three, which explode
        push("ann", move(GameEventType.ON_MOVE_PLAYED).addInteger(1).addMarker(true).addMarker(true).addInteger(4)
                .addInteger(5).addInteger(20000).addBoolean(true));
        // The pink first shows at row 5; once it does, the ON_MOVE_APPLIED sent after the
        // animation is read.
        waitFor(() -> engine().createSnapshot().getPlaced().stream()
                .anyMatch(c -> ((BoxDrop) c).getPosition().getY() == 5 && ((BoxDrop) c).getColor() == BlockColor.PINK));
        Values state = sentMove(MoveEventType.ON_MOVE_APPLIED);
        state.readMarker();
        assertEquals(StepResult.CONTINUE_NORMAL.ordinal(), (int) state.readEnum());
        // Seat 0 moves next.
        assertEquals(0, (int) state.readInteger());
        assertEquals(72, (int) state.readCollection());
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < 72; i++) {
            // Each cell is two markers, column and row, then the colour, read as an ordinal.
            state.readMarker();
            state.readMarker();
            state.readInteger();
            state.readInteger();
            colors.add(state.readEnum());
        }
        // The three pinks of column 4 are gone, and the blue at 71 is untouched.
        assertEquals(BlockColor.EMPTY.ordinal(), (int) colors.get(4 * 8 + 7));
        assertEquals(BlockColor.EMPTY.ordinal(), (int) colors.get(4 * 8 + 5));
        assertEquals(BlockColor.BLUE.ordinal(), (int) colors.get(8 * 8 + 7));
        // Pink was used, which leaves only green to come.
        assertEquals(1, (int) state.readCollection());
        assertEquals(BlockColor.GREEN.ordinal(), (int) state.readEnum());
        state.readCollection();
        // The second score goes from 0 to 3, as many as the pinks cleared.
        assertEquals(4, (int) state.readInteger());
        assertEquals(3, (int) state.readInteger());
    }

    @Test
    public void cellsLeftHangingFallAndCanExplodeAgain() {
        startGame();
        // a pink at (5, 7) pops the pinks of row 7; the blues above fall beside the blue at (2, 7)
        Values status = move(GameEventType.ON_GAME_STATUS).addMarker(true).addEnum(StepResult.CONTINUE_NORMAL)
                .addInteger(0).addCollection(6);
        // Emptying (8, 7) removes the blue that startGame put there, so the board can end fully
        // empty.
        cell(status, 8, 7, BlockColor.EMPTY);
        cell(status, 3, 7, BlockColor.PINK);
        cell(status, 4, 7, BlockColor.PINK);
        cell(status, 2, 7, BlockColor.BLUE);
        cell(status, 3, 6, BlockColor.BLUE);
        cell(status, 4, 6, BlockColor.BLUE);
        // Pink is to come, and the scores are 0 and 0.
        push("ann", status.addCollection(1).addEnum(BlockColor.PINK).addCollection(2).addInteger(0).addInteger(0)
                .addCollection(2).addInteger(30000).addInteger(25000));
        // Seat 0 drops at (5, 7), beside the pinks at (3, 7) and (4, 7), and the three clear. The
        // blues from row 6 then fall to row 7 next to (2, 7) and clear too.
        push("ann", move(GameEventType.ON_MOVE_PLAYED).addInteger(0).addMarker(true).addMarker(true).addInteger(5)
                .addInteger(7).addInteger(20000).addBoolean(true));
        sent("ann", move(MoveEventType.ON_MOVE_APPLIED));
        FullGameState state = engine().createSnapshot();
        assertTrue(state.getPlaced().stream().allMatch(c -> ((BoxDrop) c).getColor() == BlockColor.EMPTY));
        // The first score goes from 0 to 6 across both rounds.
        assertEquals(6, (int) state.getRemoved().iterator().next());
    }

    @Test
    public void scoreShowsAtGameOver() {
        startGame();
        // The scores arrive as a collection of 2 after the game-end message.
        push("ann", gameEnd(GameResult.WIN_GAME, "bob").addCollection(2).addInteger(3).addInteger(5));
        ann.waitForText("Game over. bob wins. Score: 3 - 5");
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The game starts, ann in seat 0, bob in seat 1, a clock per move; then the status: seat 1 to
     * move, pinks at the bottom of column 4, a blue at the bottom of column 8, pink then green to
     * come, 4 points to 0.
     */
    private void startGame() {
        Values status = move(GameEventType.ON_GAME_STATUS).addMarker(true).addEnum(StepResult.CONTINUE_NORMAL)
                .addInteger(1).addCollection(3);
        cell(status, 4, 6, BlockColor.PINK);
        cell(status, 4, 7, BlockColor.PINK);
        cell(status, 8, 7, BlockColor.BLUE);
        // The queue holds pink then green, the scores are 4 and 0, and the clocks are 30000 and
        // 25000 ms.
        startGame("Boxes", TimeMode.PER_MOVE, 30, status.addCollection(2).addEnum(BlockColor.PINK)
                .addEnum(BlockColor.GREEN).addCollection(2).addInteger(4).addInteger(0).addCollection(2)
                .addInteger(30000).addInteger(25000));
    }

    private static void cell(Values v, int column, int row, BlockColor color) {
        // Appends one cell (two markers, column, row and colour), the same layout the client sends
        // back.
        v.addMarker(true).addMarker(true).addInteger(column).addInteger(row).addEnum(color);
    }

    private GameController engine() {
        return (GameController) ann.window(form).getAttributes().get("GAME_ENGINE");
    }
}
