package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.wellevel.battleships.message.GameEvent;
import com.wellevel.battleships.message.MoveEvent;
import com.wellevel.battleships.message.board.CellKind;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.TimeMode;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Battleships against the stand-in server, which here plays the opponent's part by pushing the table's events. */
public class BattleshipsTest extends BoardGameTestBase {

    public BattleshipsTest() {
        super(ServiceType.BATTLESHIPS, "ann");
    }

    @Test
    public void lobbyListsTablesToSitAt() {
        createTable("Battleships");
        bobSitsAtAnnsTable("Battleships");
    }

    @Test
    public void tableOpensWithTheOwnBoatsShown() {
        startGame(1);
        ann.waitForText("00:25");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        // bob shoots at ann's board, which shows with her boats: a boat at (0, 0), water at (5, 5)
        int[] pixels = pixels(0, 0, 5, 5);
        assertEquals(0x787878, pixels[0]);
        assertEquals(0x3c78c8, pixels[1]);
    }

    @Test
    public void onlyATapOnAValidTargetSendsTheShot() {
        startGame(0);
        requestMove(move(GameEvent.ON_MOVE_REQUEST).addInteger(0).addInteger(30000));
        // (5, 5) of bob's board was shot already
        tap(5, 5, 10, 10);
        tap(2, 1, 10, 10);
        Values shot = sentMove(MoveEvent.ON_MOVE_PLAYED);
        assertEquals(0, (int) shot.readInteger());
        shot.readMarker();
        assertEquals(1, (int) shot.readInteger());
        shot.readMarker();
        assertEquals(2, (int) shot.readInteger());
        assertEquals(1, (int) shot.readInteger());
        assertTrue(shot.readInteger() > 25000);
        assertEquals(1, movesSent());
    }

    @Test
    public void aShotMarksTheHitWithItsSoundAndTheShooterSendsTheState() throws Exception {
        startGame(0);
        // ann's shot at (2, 0) of bob's board hits his boat: she keeps the turn
        push("ann", join(move(GameEvent.ON_MOVE_PLAYED).addInteger(0), shot(1, 2, 0)).addInteger(20000)
                .addBoolean(true));
        Values state = sentMove(MoveEvent.ON_MOVE_APPLIED);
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
        assertTrue(played("battleships_boat"));
        assertFalse(played("battleships_water"));
        // bob's shot in the water passes the turn back to ann; only the shooter reports it
        push("ann", join(move(GameEvent.ON_MOVE_PLAYED).addInteger(1), shot(0, 9, 9)).addInteger(20000)
                .addBoolean(false));
        // once marked, the turn passes: ann's board shows, her boats and the water shot at (9, 9)
        waitFor(() -> pixels(9, 9)[0] == 0x3c78c8);
        assertTrue(played("battleships_water"));
        assertEquals(0x787878, pixels(0, 0)[0]);
    }

    @Test
    public void hittingTheLastBoatSquareReportsTheSunkFleet() {
        startGame(0, 3);
        push("ann", join(move(GameEvent.ON_MOVE_PLAYED).addInteger(0), shot(1, 2, 3)).addInteger(20000)
                .addBoolean(true));
        Values state = sentMove(MoveEvent.ON_MOVE_APPLIED);
        state.readMarker();
        assertEquals(0, (int) state.readInteger());
    }

    @Test
    public void gameOverEndsTheInput() {
        startGame(0);
        push("ann", move(GameEvent.ON_MOVE_REQUEST).addInteger(0).addInteger(30000));
        push("ann", gameEnd(GameResult.WIN_GAME, "bob"));
        ann.waitForText("Game over. bob wins.");
        tap(2, 1, 10, 10);
        settle();
        assertEquals(0, movesSent());
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The game starts, ann in seat 0, bob in seat 1, a clock per move; then the status with the
     * shooter's seat: each board b has a boat from (2b, 0) to (2b, 3); (5, 5) of bob's board is
     * shot water.
     */
    private void startGame(int shooter) {
        startGame(shooter, 0);
    }

    /** As above, with the first squares of bob's boat hit already. */
    private void startGame(int shooter, int hits) {
        Values status = move(GameEvent.ON_GAME_STATUS).addMarker(true).addInteger(null).addInteger(shooter)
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
        startGame("Battleships", TimeMode.PER_MOVE, 30, status.addCollection(2).addInteger(30000).addInteger(25000));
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

    /** The colours (RGB) the board shows in the middle of the given squares. */
    private int[] pixels(int... squares) {
        View view = ann.view(form, "DRA_GAME");
        Updater board = (Updater) ann.window(form).findElement("DRA_GAME");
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
}
