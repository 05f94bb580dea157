package com.wellevel;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.boxes.message.BoxDrop;
import com.wellevel.boxes.message.FullGameState;
import com.wellevel.boxes.message.GameEventType;
import com.wellevel.boxes.message.MoveEventType;
import com.wellevel.boxes.message.animation.BlockColor;
import com.wellevel.boxes.message.animation.GameController;
import com.wellevel.boxes.message.animation.StepResult;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomVisibility;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Boxes against the stand-in server, which here plays the opponent's part by pushing the table's events. */
public class BoxesTest extends AppTestBase {

    private static final String TABLE = "FORM_PLAY_ROOM#ann";

    @Test
    public void lobbyListsTablesToSitAt() {
        openTable();
        App bob = loginAs("bob");
        bob.tap("Boxes");
        bob.waitForText("Sit");
        assertTrue(bob.screen().contains("Level\nann\n1\nNo\nSit"));
        bob.tap("Sit");
        sent("bob", values().addEnum(ServiceType.BOXES).addBoolean(true).addEnum(RoomCommand.JOIN_ROOM).addString("ann"));
        sent("bob", frame(RoomAction.ON_FORM_READY).addBoolean(false));
        assertTrue(bob.window(TABLE) != null);
    }

    @Test
    public void tableOpensWithTheBoardOfTheGameStatus() {
        App ann = startGame();
        ann.waitForText("00:25");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        FullGameState state = engine(ann).createSnapshot();
        assertEquals(1, (int) state.getMoveCount());
        List<BoxDrop> cells = new ArrayList<>(state.getPlaced());
        assertEquals(BlockColor.PINK, cells.get(4 * 8 + 7).getColor());
        assertEquals(BlockColor.BLUE, cells.get(8 * 8 + 7).getColor());
        assertEquals(BlockColor.EMPTY, cells.get(4 * 8 + 5).getColor());
        assertEquals(BlockColor.PINK, state.getDropped().iterator().next());
        assertEquals(4, (int) state.getRemoved().iterator().next());
    }

    @Test
    public void onlyALegalCellTakesTheDrop() {
        App ann = startGame();
        push("ann", frame(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(30000));
        push("ann", game(GameEventType.ON_MOVE_REQUEST).addInteger(0).addCollection(2).addMarker(true)
                .addMarker(true).addInteger(4).addInteger(5).addMarker(true).addMarker(true).addInteger(2)
                .addInteger(7).addInteger(30000));
        tap(ann, 3, 7);
        tap(ann, 4, 5);
        Values drop = new Values(sent("ann", move(MoveEventType.ON_MOVE_PLAYED)));
        for (int i = 0; i < 4; i++) {
            drop.readEnum();
        }
        drop.readString();
        assertEquals(0, (int) drop.readInteger());
        drop.readMarker();
        drop.readMarker();
        assertEquals(4, (int) drop.readInteger());
        assertEquals(5, (int) drop.readInteger());
        assertTrue(drop.readInteger() > 25000);
        assertEquals(1, server.sent("ann").stream().filter(m -> m.size() > 12
                && m.subList(0, 12).equals(move(MoveEventType.ON_MOVE_PLAYED).list())).count());
    }

    @Test
    public void playedMoveAnimatesAndTheReporterSendsTheState() {
        App ann = startGame();
        // a pink on the two pinks of column 4 makes three, which explode
        push("ann", game(GameEventType.ON_MOVE_PLAYED).addInteger(1).addMarker(true).addMarker(true).addInteger(4)
                .addInteger(5).addInteger(20000).addBoolean(true));
        waitFor(() -> engine(ann).createSnapshot().getPlaced().stream()
                .anyMatch(c -> ((BoxDrop) c).getPosition().getY() == 5 && ((BoxDrop) c).getColor() == BlockColor.PINK));
        Values state = new Values(sent("ann", move(MoveEventType.ON_MOVE_APPLIED)));
        for (int i = 0; i < 4; i++) {
            state.readEnum();
        }
        state.readString();
        state.readMarker();
        assertEquals(StepResult.CONTINUE_NORMAL.ordinal(), (int) state.readEnum());
        assertEquals(0, (int) state.readInteger());
        assertEquals(72, (int) state.readCollection());
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < 72; i++) {
            state.readMarker();
            state.readMarker();
            state.readInteger();
            state.readInteger();
            colors.add(state.readEnum());
        }
        assertEquals(BlockColor.EMPTY.ordinal(), (int) colors.get(4 * 8 + 7));
        assertEquals(BlockColor.EMPTY.ordinal(), (int) colors.get(4 * 8 + 5));
        assertEquals(BlockColor.BLUE.ordinal(), (int) colors.get(8 * 8 + 7));
        assertEquals(1, (int) state.readCollection());
        assertEquals(BlockColor.GREEN.ordinal(), (int) state.readEnum());
        state.readCollection();
        assertEquals(4, (int) state.readInteger());
        assertEquals(3, (int) state.readInteger());
    }

    @Test
    public void cellsLeftHangingFallAndCanExplodeAgain() {
        App ann = startGame();
        // a pink at (5, 7) pops the pinks of row 7; the blues above fall beside the blue at (2, 7)
        Values status = game(GameEventType.ON_GAME_STATUS).addMarker(true).addEnum(StepResult.CONTINUE_NORMAL)
                .addInteger(0).addCollection(6);
        cell(status, 8, 7, BlockColor.EMPTY);
        cell(status, 3, 7, BlockColor.PINK);
        cell(status, 4, 7, BlockColor.PINK);
        cell(status, 2, 7, BlockColor.BLUE);
        cell(status, 3, 6, BlockColor.BLUE);
        cell(status, 4, 6, BlockColor.BLUE);
        push("ann", status.addCollection(1).addEnum(BlockColor.PINK).addCollection(2).addInteger(0).addInteger(0)
                .addCollection(2).addInteger(30000).addInteger(25000));
        push("ann", game(GameEventType.ON_MOVE_PLAYED).addInteger(0).addMarker(true).addMarker(true).addInteger(5)
                .addInteger(7).addInteger(20000).addBoolean(true));
        sent("ann", move(MoveEventType.ON_MOVE_APPLIED));
        FullGameState state = engine(ann).createSnapshot();
        assertTrue(state.getPlaced().stream().allMatch(c -> ((BoxDrop) c).getColor() == BlockColor.EMPTY));
        assertEquals(6, (int) state.getRemoved().iterator().next());
    }

    @Test
    public void scoreShowsAtGameOver() {
        App ann = startGame();
        push("ann", frame(RoomEvent.ON_GAME_END).addMarker(true).addEnum(GameResult.WIN_GAME).addInteger(0)
                .addString("bob").addCollection(2).addInteger(3).addInteger(5));
        ann.waitForText("Game over. bob wins. Score: 3 - 5");
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs ann in, opens the boxes lobby from the menu and creates a table, which opens. */
    private App openTable() {
        App ann = loginAs("ann");
        ann.tap("Boxes");
        ann.waitForText("Create a room");
        ann.tap("Create a room");
        sent("ann", frame(RoomAction.ON_FORM_READY).addBoolean(true));
        return ann;
    }

    /**
     * The game starts, ann in seat 0, bob in seat 1, a clock per move; then the status: seat 1 to
     * move, pinks at the bottom of column 4, a blue at the bottom of column 8, pink then green to
     * come, 4 points to 0.
     */
    private App startGame() {
        App ann = openTable();
        push("ann", frame(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_MOVE).addInteger(30).addBoolean(false));
        push("ann", frame(RoomEvent.YOU_ARE_A_PLAYER).addInteger(0));
        push("ann", frame(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        Values status = game(GameEventType.ON_GAME_STATUS).addMarker(true).addEnum(StepResult.CONTINUE_NORMAL)
                .addInteger(1).addCollection(3);
        cell(status, 4, 6, BlockColor.PINK);
        cell(status, 4, 7, BlockColor.PINK);
        cell(status, 8, 7, BlockColor.BLUE);
        push("ann", status.addCollection(2).addEnum(BlockColor.PINK).addEnum(BlockColor.GREEN).addCollection(2)
                .addInteger(4).addInteger(0).addCollection(2).addInteger(30000).addInteger(25000));
        return ann;
    }

    private static void cell(Values v, int column, int row, BlockColor color) {
        v.addMarker(true).addMarker(true).addInteger(column).addInteger(row).addEnum(color);
    }

    private Values frame(Enum<?> event) {
        return values().addEnum(ServiceType.BOXES).addBoolean(false).addBoolean(true).addEnum(event).addString("ann");
    }

    private Values game(GameEventType event) {
        return values().addEnum(ServiceType.BOXES).addBoolean(false).addBoolean(false).addEnum(event).addString("ann");
    }

    private Values move(MoveEventType event) {
        return values().addEnum(ServiceType.BOXES).addBoolean(false).addBoolean(false).addEnum(event);
    }

    private GameController engine(App app) {
        return (GameController) app.window(TABLE).getAttributes().get("GAME_ENGINE");
    }

    /** A tap on a cell of the board's canvas, in the view's pixels (9 columns, 8 rows and the queue). */
    private void tap(App app, int column, int row) {
        Updater board = (Updater) app.window(TABLE).findElement("DRA_GAME");
        View view = (View) board.getNativeView();
        float x = (float) (board.offsetX + (column + 0.5) / 9 * board.scaleX);
        float y = (float) (board.offsetY + (row + 0.5) / 9 * board.scaleY);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        settle();
    }
}
