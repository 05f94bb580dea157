package com.wellevel;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.pool.table.view.Colour;
import com.wellevel.pool.table.view.RoundResult;
import com.wellevel.pool.table.view.TableView;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.shared.model.games.pool.GameEventType;
import com.wellevel.shared.model.games.pool.MoveEvent;
import com.wellevel.shared.model.games.pool.ShotRecord;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pool against the stand-in server, which here plays the opponent's part by pushing the table's events. */
public class PoolTest extends AppTestBase {

    private static final String TABLE = "FORM_PLAY_ROOM#ann";

    @Test
    public void lobbyListsTablesToSitAt() {
        openTable();
        App bob = loginAs("bob");
        bob.tap("Pool");
        bob.waitForText("Sit");
        assertTrue(bob.screen().contains("Level\nann\n1\nNo\nSit"));
        bob.tap("Sit");
        sent("bob", values().addEnum(ServiceType.POOL).addBoolean(true).addEnum(RoomCommand.JOIN_ROOM).addString("ann"));
        sent("bob", frame(RoomAction.ON_FORM_READY).addBoolean(false));
        assertTrue(bob.window(TABLE) != null);
    }

    @Test
    public void tableOpensWithTheBallsOfTheGameStatus() {
        App ann = startGame();
        ann.waitForText("00:30");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        List<ShotRecord> balls = new ArrayList<>(engine(ann).getTurnState().getPockets());
        assertEquals(16, balls.size());
        assertEquals(300.0, balls.get(0).getPosition().getX(), 0);
        assertEquals(Colour.RED, balls.get(1).getSide());
        assertEquals(200.0, balls.get(1).getPosition().getX(), 0);
        assertFalse(balls.get(2).getApplied());
        assertTrue(balls.get(11).getApplied());
    }

    @Test
    public void playerAimsAndShoots() {
        App ann = startGame();
        push("ann", game(GameEventType.ON_MOVE_REQUEST).addInteger(0).addMarker(true).addBoolean(false)
                .addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0)
                .addBoolean(false).addInteger(30000));
        // aim at the red ball, straight left of the white one, then drag the strength bar to half
        touch(ann, MotionEvent.ACTION_DOWN, 200 / 875.0, 250 / 691.67);
        touch(ann, MotionEvent.ACTION_UP, 200 / 875.0, 250 / 691.67);
        touch(ann, MotionEvent.ACTION_DOWN, (180.56 + 262.5) / 875, 0.8);
        touch(ann, MotionEvent.ACTION_UP, (180.56 + 262.5) / 875, 0.8);
        sent("ann", move(MoveEvent.ON_MOVE_UPDATED));
        touch(ann, MotionEvent.ACTION_DOWN, 0.9, 0.8);
        touch(ann, MotionEvent.ACTION_UP, 0.9, 0.8);
        Values shot = new Values(sent("ann", move(MoveEvent.ON_MOVE_PLAYED)));
        skip(shot, 5);
        assertEquals(0, (int) shot.readInteger());
        assertTrue(shot.readMarker());
        assertFalse(shot.readBoolean());
        shot.readDouble();
        shot.readDouble();
        assertEquals(180.0, Math.abs(shot.readDouble()), 0.01);
        assertEquals(0.5, shot.readDouble(), 0.01);
        shot.readDouble();
        shot.readDouble();
        shot.readBoolean();
        assertTrue(shot.readInteger() > 25000);
    }

    @Test
    public void opponentShotReplaysAndTheReporterSendsTheState() {
        App ann = startGame();
        push("ann", join(game(GameEventType.ON_MOVE_UPDATED), shot(180.0, 0.1)));
        push("ann", join(game(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(180.0, 0.1))
                .addInteger(20000).addBoolean(true));
        Values applied = new Values(sent("ann", move(MoveEvent.ON_MOVE_APPLIED)));
        skip(applied, 5);
        assertTrue(applied.readMarker());
        // the white hit the red first, no colour is potted: the turn passes back to seat 0
        assertEquals(RoundResult.CONTINUE_NORMAL.ordinal(), (int) applied.readEnum());
        assertEquals(0, (int) applied.readInteger());
        assertEquals(2, (int) applied.readCollection());
        applied.readEnum();
        applied.readEnum();
        assertEquals(16, (int) applied.readCollection());
        double[] white = ball(applied);
        double[] red = ball(applied);
        assertTrue(white[0] < 300 && red[0] != 200);
        assertEquals(white[0], white(ann), 0);
    }

    @Test
    public void pottingAColourGivesItToTheShooterWhoKeepsTheTurn() {
        App ann = startGame();
        // the red lies below the top middle pocket, the white below it
        push("ann", join(game(GameEventType.ON_GAME_STATUS), turn(1, 435, 200, 435, 80)));
        push("ann", join(game(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(-90.0, 0.1))
                .addInteger(20000).addBoolean(true));
        Values applied = new Values(sent("ann", move(MoveEvent.ON_MOVE_APPLIED)));
        skip(applied, 5);
        applied.readMarker();
        assertEquals(RoundResult.CONTINUE_NORMAL.ordinal(), (int) applied.readEnum());
        assertEquals(1, (int) applied.readInteger());
        assertEquals(2, (int) applied.readCollection());
        assertEquals(Colour.BLUE.ordinal(), (int) applied.readEnum());
        assertEquals(Colour.RED.ordinal(), (int) applied.readEnum());
        applied.readCollection();
        ball(applied);
        applied.readMarker();
        applied.readEnum();
        applied.readMarker();
        applied.readDouble();
        applied.readDouble();
        assertFalse(applied.readBoolean());
    }

    @Test
    public void onlyTheReporterSendsTheStateAfterAShot() {
        App ann = startGame();
        push("ann", join(game(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(180.0, 0.1))
                .addInteger(20000).addBoolean(false));
        // the turn that comes during the shot shows once the balls have stopped
        push("ann", frame(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(12000));
        assertFalse(ann.screen().contains("00:12"));
        ann.waitForText("00:1");
        assertTrue(white(ann) < 300);
        List<Object> applied = move(MoveEvent.ON_MOVE_APPLIED).list();
        for (List<Object> m : server.sent("ann")) {
            assertFalse(m.size() > 12 && m.subList(0, 12).equals(applied));
        }
    }

    @Test
    public void gameOverTextShowsItsReason() {
        App ann = startGame();
        push("ann", frame(RoomEvent.ON_GAME_END).addMarker(true).addEnum(GameResult.WIN_GAME).addInteger(0)
                .addString("bob").addEnum(RoundResult.GAME_OVER_LOSE_SCRATCHED_BLACK));
        ann.waitForText("Game over. bob wins. The black ball was pocketed with a scratch.");
    }

    // ---------------------------------------------------------------------------------------------

    /** Logs ann in, opens the pool lobby from the menu and creates a table, which opens. */
    private App openTable() {
        App ann = loginAs("ann");
        ann.tap("Pool");
        ann.waitForText("Create a room");
        ann.tap("Create a room");
        sent("ann", frame(RoomAction.ON_FORM_READY).addBoolean(true));
        return ann;
    }

    /** The table's game starts: ann in seat 0, bob in seat 1, a clock per move, then the status. */
    private App startGame() {
        App ann = openTable();
        push("ann", frame(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_MOVE).addInteger(30).addBoolean(false));
        push("ann", frame(RoomEvent.YOU_ARE_A_PLAYER).addInteger(0));
        push("ann", frame(RoomEvent.ON_GAME_START).addCollection(2).addString("ann").addString("bob"));
        push("ann", join(game(GameEventType.ON_GAME_STATUS), turn(1)));
        waitFor(() -> engine(ann) != null && engine(ann).getTurnState().getTurnNumber() == 1);
        return ann;
    }

    /** A turn state: the white at (300, 250), a red at (200, 250), the black at (700, 400), the rest potted. */
    private Values turn(int seat) {
        return turn(seat, 300, 250, 200, 250);
    }

    private Values turn(int seat, double whiteX, double whiteY, double redX, double redY) {
        Values v = values().addMarker(true).addEnum(RoundResult.CONTINUE_NORMAL).addInteger(seat)
                .addCollection(2).addEnum(Colour.WHITE).addEnum(Colour.WHITE).addCollection(16);
        for (int i = 0; i < 16; i++) {
            Colour c = i == 0 ? Colour.WHITE : i == 11 ? Colour.BLACK : i % 2 == 0 ? Colour.BLUE : Colour.RED;
            double x = i == 0 ? whiteX : i == 1 ? redX : i == 11 ? 700 : 40 + 10 * i;
            double y = i == 0 ? whiteY : i == 1 ? redY : i == 11 ? 400 : 250;
            v.addMarker(true).addEnum(c).addMarker(true).addDouble(x).addDouble(y)
                    .addBoolean(i < 2 || i == 11);
        }
        return v.addCollection(2).addInteger(30000).addInteger(25000);
    }

    private Values shot(double angle, double speed) {
        return values().addMarker(true).addBoolean(false).addDouble(0.0).addDouble(0.0).addDouble(angle)
                .addDouble(speed).addDouble(0.0).addDouble(0.0).addBoolean(false);
    }

    private static Values join(Values message, Values part) {
        message.list().addAll(part.list());
        return message;
    }

    private static double[] ball(Values v) {
        v.readMarker();
        v.readEnum();
        v.readMarker();
        double[] xy = { v.readDouble(), v.readDouble() };
        v.readBoolean();
        return xy;
    }

    private static void skip(Values v, int values) {
        for (int i = 0; i < values; i++) {
            if (i < 4) {
                v.readEnum();
            } else {
                v.readString();
            }
        }
    }

    private Values frame(Enum<?> event) {
        return values().addEnum(ServiceType.POOL).addBoolean(false).addBoolean(true).addEnum(event).addString("ann");
    }

    private Values game(GameEventType event) {
        return values().addEnum(ServiceType.POOL).addBoolean(false).addBoolean(false).addEnum(event).addString("ann");
    }

    private Values move(MoveEvent event) {
        return values().addEnum(ServiceType.POOL).addBoolean(false).addBoolean(false).addEnum(event);
    }

    private double white(App app) {
        return ((ShotRecord) engine(app).getTurnState().getPockets().iterator().next()).getPosition().getX();
    }

    private TableView engine(App app) {
        return app.window(TABLE) == null ? null : (TableView) app.window(TABLE).getAttributes().get("GAME_ENGINE");
    }

    /** A touch on the table's canvas at a fraction of its drawing, in the view's pixels. */
    private void touch(App app, int action, double x, double y) {
        Updater board = (Updater) app.window(TABLE).findElement("DRA_GAME");
        long now = SystemClock.uptimeMillis();
        ((View) board.getNativeView()).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (float) (board.offsetX + x * board.scaleX), (float) (board.offsetY + y * board.scaleY), 0));
        settle();
    }
}
