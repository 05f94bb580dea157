package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.pool.android.ui.SoundPlayer;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomVisibility;

import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps every board game shares with the rooms: ann opens the game's lobby from the menu, sits
 * at bob's table the server lists, and the server starts a game there. Then the server pushes the
 * table's events in the client's wire order, and ann touches the board canvas as a finger would.
 * Some games' tests create ann's own table instead (createTable, startGame).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class BoardGameTestBase extends AppTestBase {

    protected static final String TABLE = "bob";

    protected final ServiceType game;
    /** The table's id and window: bob's, or ann's own where the tests create it. */
    protected final String tableId, form;
    protected App ann;

    protected BoardGameTestBase(ServiceType game) {
        this(game, TABLE);
    }

    protected BoardGameTestBase(ServiceType game, String table) {
        this.game = game;
        tableId = table;
        form = "FORM_PLAY_ROOM#" + table;
    }

    /** Taps the game's menu entry and waits for its lobby, which asks the server for the tables. */
    protected void openLobby(App app, String user, String entry) {
        app.tap(entry);
        waitFor(() -> app.window("FORM_LOBBY_" + game) != null);
        sent(user, room(RoomCommand.GET_ROOMS_LIST).addInteger(0));
        app.waitForText("Create a room");
    }

    /** ann opens the lobby from the menu entry and creates her table, which the server names after her. */
    protected App createTable(String entry) {
        ann = loginAs("ann");
        openLobby(ann, "ann", entry);
        ann.tap(ann.view("FORM_LOBBY_" + game, "BTN_CREATE_ROOM"));
        sent("ann", room(RoomCommand.JOIN_ROOM).addString("ann").addEnum(RoomVisibility.PUBLIC).addBoolean(true));
        sent("ann", table(RoomAction.ON_FORM_READY).addBoolean(true));
        waitFor(() -> ann.window(form) != null);
        settle();
        return ann;
    }

    /** The game starts at ann's table, ann in seat 0, bob in seat 1, with that clock; then the pushes. */
    protected void startGame(String entry, TimeMode clock, int time, Values... pushes) {
        createTable(entry);
        push("ann", table(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(clock).addInteger(time).addBoolean(false));
        push("ann", table(RoomEvent.YOU_ARE_A_PLAYER).addInteger(0));
        push("ann", table(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        for (Values v : pushes) {
            push("ann", v);
        }
    }

    /** bob's lobby of that menu entry lists ann's table; he sits there and the table opens. */
    protected App bobSitsAtAnnsTable(String entry) {
        App bob = loginAs("bob");
        bob.tap(entry);
        bob.waitForText("Sit");
        assertTrue(bob.screen().contains("Level\nann\n1\nNo\nSit"));
        bob.tap("Sit");
        sent("bob", room(RoomCommand.JOIN_ROOM).addString("ann"));
        sent("bob", table(RoomAction.ON_FORM_READY).addBoolean(false));
        waitFor(() -> bob.window(form) != null);
        return bob;
    }

    /**
     * Opens the lobby from the menu entry, checks that it lists the server's table, sits there,
     * answers the table's ON_FORM_READY with the settings and the game start, and pushes the
     * status (the game's ON_GAME_STATUS fields after the table id).
     */
    protected void openTable(String entry, Values status) {
        ann = loginAs("ann");
        openLobby(ann, "ann", entry);
        // page 0 of 1: bob's table, 1 user, public, no rating bounds, no clock, unrated, free to sit at
        push("ann", row(tables(1), tableId, 1, TimeMode.NONE, null, true));
        ann.waitForText(tableId + "\n1\nNo\n");
        ann.tap("Sit");
        waitFor(() -> ann.window(form) != null);
        sent("ann", table(RoomAction.ON_FORM_READY).addBoolean(true));
        push("ann", table(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_GAME).addInteger(5).addBoolean(false));
        push("ann", table(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        push("ann", status);
    }

    /** A lobby command or event of the game: [true], the command or event. */
    protected Values room(Enum<?> command) {
        return values().addEnum(game).addBoolean(true).addEnum(command);
    }

    /** Page 0 of 1 of the lobby's tables list, holding that many rows. */
    protected Values tables(int count) {
        return room(com.wellevel.room.event.RoomEvent.ON_ROOMS_LIST_RECEIVED).addInteger(0).addMarker(true)
                .addInteger(1).addCollection(count);
    }

    /** A table row of the lobby list: public, the clock, unrated, whether one may sit. */
    protected static Values row(Values list, String table, int users, TimeMode mode, Integer time, boolean canSit) {
        return list.addMarker(true).addString(table).addProfile(9L, table, 0, 30).addDate(new Date())
                .addInteger(users).addMarker(true).addEnum(RoomVisibility.PUBLIC).addInteger(null)
                .addInteger(null).addEnum(mode).addInteger(time).addBoolean(false).addBoolean(canSit);
    }

    /** A framework event or action for the table: [false, true], the event, the table id. */
    protected Values table(Enum<?> event) {
        return values().addEnum(game).addBoolean(false).addBoolean(true).addEnum(event).addString(tableId);
    }

    /** A game message for the table: [false, false], the game's event, the table id. */
    protected Values move(Enum<?> event) {
        return values().addEnum(game).addBoolean(false).addBoolean(false).addEnum(event).addString(tableId);
    }

    /** Seat 0's turn, then the game's move request; waits for the board to take input. */
    protected void requestMove(Values request) {
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(60000));
        push("ann", request);
        BoardInputHandler input = (BoardInputHandler) ann.window(form).getAttributes().get("BOARD_SEIZURE_HELPER");
        waitFor(() -> input == null || input.getEnabled());
    }

    /** The game end with its result, score and winner, then the game's extra fields. */
    protected Values gameEnd(GameResult result, String winner) {
        return table(RoomEvent.ON_GAME_END).addMarker(true).addEnum(result).addInteger(0).addString(winner);
    }

    /** Adds points (x, y pairs) as a collection. */
    protected static Values points(Values v, int... xy) {
        v.addCollection(xy.length / 2);
        for (int i = 0; i < xy.length; i += 2) {
            point(v, xy[i], xy[i + 1]);
        }
        return v;
    }

    protected static Values point(Values v, int x, int y) {
        return v.addMarker(true).addInteger(x).addInteger(y);
    }

    /** The game message ann sent next with that event, read past the service, flags, event and table. */
    protected Values sentMove(Enum<?> event) {
        Values v = new Values(sent("ann", move(event)));
        for (int i = 0; i < 4; i++) {
            v.readEnum();
        }
        v.readString();
        return v;
    }

    /** Reads a ball (colour, position, flag) of the ball games; its x and y. */
    protected static double[] ball(Values v) {
        v.readMarker();
        v.readEnum();
        v.readMarker();
        double[] xy = { v.readDouble(), v.readDouble() };
        v.readBoolean();
        return xy;
    }

    /** Whether the table's sound player played that sound. */
    protected boolean played(String sound) {
        try {
            Field pool = SoundPlayer.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(ann.window(form).getAttributes().get("SOUND_HELPER")))
                    .wasResourcePlayed(ann.activity.getResources().getIdentifier(sound, "raw", "com.wellevel.pool"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The table's board model, which its canvas draws. */
    @SuppressWarnings("unchecked")
    protected <T> T board() {
        return (T) ann.window(form).getAttributes().get("BOARD");
    }

    /** Waits until the board model holds what a pushed event brought, then draws the canvas. */
    protected void shows(BooleanSupplier condition) {
        waitFor(condition);
        View canvas = ann.view(form, "DRA_GAME");
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger's tap on a cell of a board of cols x rows cells. */
    protected void tap(int col, int row, int cols, int rows) {
        tapAt((col + .5) / cols, (row + .5) / rows);
    }

    /** A finger's tap at a fraction of the drawing's width and height. */
    protected void tapAt(double x, double y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** A finger pressed on one cell, moved to another and lifted there. */
    protected void drag(int col, int row, int toCol, int toRow, int cols, int rows) {
        touch(MotionEvent.ACTION_DOWN, (col + .5) / cols, (row + .5) / rows);
        touch(MotionEvent.ACTION_MOVE, (toCol + .5) / cols, (toRow + .5) / rows);
        touch(MotionEvent.ACTION_UP, (toCol + .5) / cols, (toRow + .5) / rows);
        settle();
    }

    /** A touch at a fraction of the drawing's width and height. */
    protected void touch(int action, double x, double y) {
        Updater canvas = (Updater) ann.window(form).findElement("DRA_GAME");
        ((View) canvas.getNativeView()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (float) (canvas.offsetX + x * canvas.scaleX), (float) (canvas.offsetY + y * canvas.scaleY), 0));
    }

    /** How many game messages (moves) ann sent so far. */
    protected int movesSent() {
        return (int) count("ann", values().addEnum(game).addBoolean(false).addBoolean(false));
    }

    /** The move ann sent: the game's ON_MOVE_PLAYED for seat 0, then the given fields. */
    protected void assertMoveSent(Enum<?> event, Values fields) {
        sent("ann", join(move(event).addInteger(0), fields));
        assertEquals(1, movesSent());
    }
}
