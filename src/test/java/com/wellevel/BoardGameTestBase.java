package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.playroom.BoardInputHandler;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomVisibility;

import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Values;

import static org.junit.Assert.assertEquals;

/**
 * The steps every board game shares with the rooms: ann opens the game's lobby from the menu, sits
 * at bob's table the server lists, and the server starts a game there. Then the server pushes the
 * table's events in the client's wire order, and ann touches the board canvas as a finger would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class BoardGameTestBase extends AppTestBase {

    protected static final String TABLE = "bob";
    protected static final String FORM = "FORM_PLAY_ROOM#" + TABLE;

    protected final ServiceType game;
    protected App ann;

    protected BoardGameTestBase(ServiceType game) {
        this.game = game;
    }

    /**
     * Opens the lobby from the menu entry, checks that it lists the server's table, sits there,
     * answers the table's ON_FORM_READY with the settings and the game start, and pushes the
     * status (the game's ON_GAME_STATUS fields after the table id).
     */
    protected void openTable(String entry, Values status) {
        ann = loginAs("ann");
        ann.tap(entry);
        String lobby = "FORM_LOBBY_" + game;
        waitFor(() -> ann.window(lobby) != null);
        sent("ann", values().addEnum(game).addBoolean(true).addEnum(RoomCommand.GET_ROOMS_LIST));
        // page 0 of 1: bob's table, 1 user, public, no rating bounds, no clock, unrated, free to sit at
        push("ann", values().addEnum(game).addBoolean(true)
                .addEnum(com.wellevel.room.event.RoomEvent.ON_ROOMS_LIST_RECEIVED).addInteger(0)
                .addMarker(true).addInteger(1).addCollection(1).addMarker(true).addString(TABLE)
                .addProfile(99L, "bob", 0, 30).addDate(new Date()).addInteger(1).addMarker(true)
                .addEnum(RoomVisibility.PUBLIC).addInteger(null).addInteger(null).addEnum(TimeMode.NONE)
                .addInteger(null).addBoolean(false).addBoolean(true));
        ann.waitForText(TABLE + "\n1\nNo\n");
        ann.tap("Sit");
        waitFor(() -> ann.window(FORM) != null);
        sent("ann", values().addEnum(game).addBoolean(false).addBoolean(true)
                .addEnum(RoomAction.ON_FORM_READY).addString(TABLE).addBoolean(true));
        push("ann", table(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_GAME).addInteger(5).addBoolean(false));
        push("ann", table(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        push("ann", status);
    }

    /** A framework event for the table: [false, true], the event, the table id. */
    protected Values table(RoomEvent event) {
        return values().addEnum(game).addBoolean(false).addBoolean(true).addEnum(event).addString(TABLE);
    }

    /** A game message for the table: [false, false], the game's event, the table id. */
    protected Values move(Enum<?> event) {
        return values().addEnum(game).addBoolean(false).addBoolean(false).addEnum(event).addString(TABLE);
    }

    /** Seat 0's turn, then the game's move request; waits for the board to take input. */
    protected void requestMove(Values request) {
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(60000));
        push("ann", request);
        BoardInputHandler input = (BoardInputHandler) ann.window(FORM).getAttributes().get("BOARD_SEIZURE_HELPER");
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

    /** The table's board model, which its canvas draws. */
    @SuppressWarnings("unchecked")
    protected <T> T board() {
        return (T) ann.window(FORM).getAttributes().get("BOARD");
    }

    /** Waits until the board model holds what a pushed event brought, then draws the canvas. */
    protected void shows(BooleanSupplier condition) {
        waitFor(condition);
        View canvas = ann.view(FORM, "DRA_GAME");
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
        Updater canvas = (Updater) ann.window(FORM).findElement("DRA_GAME");
        ((View) canvas.getNativeView()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (float) (canvas.offsetX + x * canvas.scaleX), (float) (canvas.offsetY + y * canvas.scaleY), 0));
    }

    /** How many game messages (moves) ann sent so far. */
    protected int movesSent() {
        int n = 0;
        List<Object> head = values().addEnum(game).addBoolean(false).addBoolean(false).list();
        for (List<Object> m : server.sent("ann")) {
            n += m.subList(0, Math.min(head.size(), m.size())).equals(head) ? 1 : 0;
        }
        return n;
    }

    /** The move ann sent: the game's ON_MOVE_PLAYED for seat 0, then the given fields. */
    protected void assertMoveSent(Enum<?> event, Values fields) {
        Values prefix = move(event).addInteger(0);
        prefix.list().addAll(fields.list());
        sent("ann", prefix);
        assertEquals(1, movesSent());
    }
}
