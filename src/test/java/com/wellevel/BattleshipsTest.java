package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.battleships.message.GameEvent;
import com.wellevel.battleships.message.MoveEvent;
import com.wellevel.battleships.message.board.CellKind;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomVisibility;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Battleships against the stand-in server, which here plays the opponent's part by pushing the table's events. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleshipsTest extends AppTestBase {

    private static final String TABLE = "FORM_PLAY_ROOM#ann";

    @Test
    public void lobbyListsTablesToSitAt() {
        openTable();
        App bob = loginAs("bob");
        bob.tap("Battleships");
        bob.waitForText("Sit");
        assertTrue(bob.screen().contains("Level\nann\n1\nNo\nSit"));
        bob.tap("Sit");
        sent("bob", values().addEnum(ServiceType.BATTLESHIPS).addBoolean(true).addEnum(RoomCommand.JOIN_ROOM)
                .addString("ann"));
        sent("bob", frame(RoomAction.ON_FORM_READY).addBoolean(false));
        assertTrue(bob.window(TABLE) != null);
    }

    @Test
    public void tableOpensWithTheOwnBoatsShown() {
        App ann = startGame(1);
        ann.waitForText("00:25");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        // bob shoots at ann's board, which shows with her boats: a boat at (0, 0), water at (5, 5)
        int[] pixels = pixels(ann, 0, 0, 5, 5);
        assertEquals(0x787878, pixels[0]);
        assertEquals(0x3c78c8, pixels[1]);
    }

    @Test
    public void onlyATapOnAValidTargetSendsTheShot() {
        App ann = startGame(0);
        push("ann", frame(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(30000));
        push("ann", game(GameEvent.ON_MOVE_REQUEST).addInteger(0).addInteger(30000));
        // (5, 5) of bob's board was shot already
        tap(ann, 5, 5);
        tap(ann, 2, 1);
        Values shot = new Values(sent("ann", move(MoveEvent.ON_MOVE_PLAYED)));
        skip(shot);
        assertEquals(0, (int) shot.readInteger());
        shot.readMarker();
        assertEquals(1, (int) shot.readInteger());
        shot.readMarker();
        assertEquals(2, (int) shot.readInteger());
        assertEquals(1, (int) shot.readInteger());
        assertTrue(shot.readInteger() > 25000);
        assertEquals(1, server.sent("ann").stream().filter(m -> m.size() > 12
                && m.subList(0, 12).equals(move(MoveEvent.ON_MOVE_PLAYED).list())).count());
    }

    @Test
    public void aShotMarksTheHitWithItsSoundAndTheShooterSendsTheState() throws Exception {
        App ann = startGame(0);
        // ann's shot at (2, 0) of bob's board hits his boat: she keeps the turn
        push("ann", join(game(GameEvent.ON_MOVE_PLAYED).addInteger(0), shot(1, 2, 0)).addInteger(20000)
                .addBoolean(true));
        Values state = new Values(sent("ann", move(MoveEvent.ON_MOVE_APPLIED)));
        skip(state);
        state.readMarker();
        assertNull(state.readInteger());
        assertEquals(0, (int) state.readInteger());
        assertEquals(2, (int) state.readCollection());
        for (int b = 0; b < 2; b++) {
            state.readMarker();
            assertEquals(100, (int) state.readCollection());
            for (int i = 0; i < 100; i++) {
                assertEquals(b == 1 && (i == 20 || i == 55), cell(state));
            }
        }
        assertTrue(played(ann, "battleships_boat"));
        assertFalse(played(ann, "battleships_water"));
        // bob's shot in the water passes the turn back to ann; only the shooter reports it
        push("ann", join(game(GameEvent.ON_MOVE_PLAYED).addInteger(1), shot(0, 9, 9)).addInteger(20000)
                .addBoolean(false));
        // once marked, the turn passes: ann's board shows, her boats and the water shot at (9, 9)
        waitFor(() -> pixels(ann, 9, 9)[0] == 0x3c78c8);
        assertTrue(played(ann, "battleships_water"));
        assertEquals(0x787878, pixels(ann, 0, 0)[0]);
    }

    @Test
    public void hittingTheLastBoatSquareReportsTheSunkFleet() {
        App ann = startGame(0, 3);
        push("ann", join(game(GameEvent.ON_MOVE_PLAYED).addInteger(0), shot(1, 2, 3)).addInteger(20000)
                .addBoolean(true));
        Values state = new Values(sent("ann", move(MoveEvent.ON_MOVE_APPLIED)));
        skip(state);
        state.readMarker();
        assertEquals(0, (int) state.readInteger());
    }

    @Test
    public void gameOverEndsTheInput() {
        App ann = startGame(0);
        push("ann", game(GameEvent.ON_MOVE_REQUEST).addInteger(0).addInteger(30000));
        push("ann", frame(RoomEvent.ON_GAME_END).addMarker(true).addEnum(GameResult.WIN_GAME).addInteger(0)
                .addString("bob"));
        ann.waitForText("Game over. bob wins.");
        tap(ann, 2, 1);
        settle();
        for (List<Object> m : server.sent("ann")) {
            assertFalse(m.size() > 12 && m.subList(0, 12).equals(move(MoveEvent.ON_MOVE_PLAYED).list()));
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs ann in, opens the battleships lobby from the menu and creates a table, which opens. */
    private App openTable() {
        App ann = loginAs("ann");
        ann.tap("Battleships");
        ann.waitForText("Create a room");
        ann.tap("Create a room");
        sent("ann", frame(RoomAction.ON_FORM_READY).addBoolean(true));
        return ann;
    }

    /**
     * The game starts, ann in seat 0, bob in seat 1, a clock per move; then the status with the
     * shooter's seat: each board b has a boat from (2b, 0) to (2b, 3); (5, 5) of bob's board is
     * shot water.
     */
    private App startGame(int shooter) {
        return startGame(shooter, 0);
    }

    /** As above, with the first squares of bob's boat hit already. */
    private App startGame(int shooter, int hits) {
        App ann = openTable();
        push("ann", frame(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_MOVE).addInteger(30).addBoolean(false));
        push("ann", frame(RoomEvent.YOU_ARE_A_PLAYER).addInteger(0));
        push("ann", frame(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        Values status = game(GameEvent.ON_GAME_STATUS).addMarker(true).addInteger(null).addInteger(shooter)
                .addCollection(2);
        for (int b = 0; b < 2; b++) {
            status.addMarker(true).addCollection(100);
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    status.addMarker(true).addInteger(b).addMarker(true).addInteger(x).addInteger(y)
                            .addEnum(x == 2 * b && y < 4 ? CellKind.BOAT : CellKind.WATER)
                            .addBoolean(b == 1 && (x == 5 && y == 5 || x == 2 && y < hits));
                }
            }
        }
        push("ann", status.addCollection(2).addInteger(30000).addInteger(25000));
        return ann;
    }

    private Values shot(int board, int x, int y) {
        return values().addMarker(true).addInteger(board).addMarker(true).addInteger(x).addInteger(y);
    }

    /** Reads a cell; true when it is hit. */
    private static boolean cell(Values v) {
        v.readMarker();
        v.readInteger();
        v.readMarker();
        v.readInteger();
        v.readInteger();
        v.readEnum();
        return v.readBoolean();
    }

    private static Values join(Values message, Values part) {
        message.list().addAll(part.list());
        return message;
    }

    /** Skips the service, the two layer flags, the event and the table. */
    private static void skip(Values v) {
        for (int i = 0; i < 4; i++) {
            v.readEnum();
        }
        v.readString();
    }

    private Values frame(Enum<?> event) {
        return values().addEnum(ServiceType.BATTLESHIPS).addBoolean(false).addBoolean(true).addEnum(event)
                .addString("ann");
    }

    private Values game(GameEvent event) {
        return values().addEnum(ServiceType.BATTLESHIPS).addBoolean(false).addBoolean(false).addEnum(event)
                .addString("ann");
    }

    private Values move(MoveEvent event) {
        return values().addEnum(ServiceType.BATTLESHIPS).addBoolean(false).addBoolean(false).addEnum(event);
    }

    private boolean played(App app, String sound) {
        try {
            Object player = app.window(TABLE).getAttributes().get("SOUND_HELPER");
            Field pool = player.getClass().getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(player)).wasResourcePlayed(
                    app.activity.getResources().getIdentifier(sound, "raw", "com.wellevel.pool"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colours (RGB) the board shows in the middle of the given squares. */
    private int[] pixels(App app, int... squares) {
        View view = (View) app.window(TABLE).findElement("DRA_GAME").getNativeView();
        Updater board = (Updater) app.window(TABLE).findElement("DRA_GAME");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] colors = new int[squares.length / 2];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = bitmap.getPixel((int) (board.offsetX + (squares[2 * i] + 0.5) / 10 * board.scaleX),
                    (int) (board.offsetY + (squares[2 * i + 1] + 0.5) / 10 * board.scaleY)) & 0xffffff;
        }
        return colors;
    }

    /** A tap on a square of the board's canvas, in the view's pixels. */
    private void tap(App app, int x, int y) {
        Updater board = (Updater) app.window(TABLE).findElement("DRA_GAME");
        View view = (View) board.getNativeView();
        float px = (float) (board.offsetX + (x + 0.5) / 10 * board.scaleX);
        float py = (float) (board.offsetY + (y + 0.5) / 10 * board.scaleY);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        }
        settle();
    }
}
