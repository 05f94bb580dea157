/*
 * Drives the pool table of the logged-in player "ann". It pushes encoded game events to the
 * client, then checks the screen, the engine's ball state and the moves the client sends back.
 * turn() and shot() encode a table state and a shot, join() puts them after a move header, and
 * push() delivers the result. Sent moves are read back one field at a time with Values readers, so
 * each read must follow the exact order in which the client wrote the fields. engine() finds the
 * game engine in the form window's attributes, and white() reads the first ball's x from it.
 */
package com.wellevel;

import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;
import com.wellevel.pool.table.view.Colour;
import com.wellevel.pool.table.view.RoundResult;
import com.wellevel.pool.table.view.TableView;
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
public class PoolTest extends BoardGameTestBase {

    public PoolTest() {
        super(ServiceType.POOL, "ann");
    }

    @Test
    public void lobbyListsTablesToSitAt() {
        createTable("Pool");
        bobSitsAtAnnsTable("Pool");
    }

    @Test
    public void tableOpensWithTheBallsOfTheGameStatus() {
        startGame();
        // The clocks come from the last two integers of turn(): 30000 shows as 00:30 and 25000 as
        // 00:25. Waiting for the first text lets the screen catch up before the whole block is
        // compared.
        ann.waitForText("00:30");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        // The balls are copied into a list so they can be indexed in the order turn() wrote them.
        // Index 0 is the white at x 300 and index 1 the red at x 200. Index 2 is a blue whose flag
        // is false, and index 11 the black whose flag is true.
        List<ShotRecord> balls = new ArrayList<>(engine().getTurnState().getPockets());
        assertEquals(16, balls.size());
        assertEquals(300.0, balls.get(0).getPosition().getX(), 0);
        assertEquals(Colour.RED, balls.get(1).getSide());
        assertEquals(200.0, balls.get(1).getPosition().getX(), 0);
        assertFalse(balls.get(2).getApplied());
        assertTrue(balls.get(11).getApplied());
    }

    @Test
    public void playerAimsAndShoots() {
        startGame();
        // The move request is for seat 0, which the played move later reports. Its last integer,
        // 30000, is the base that the played move's final integer is checked against.
        push("ann", move(GameEventType.ON_MOVE_REQUEST).addInteger(0).addMarker(true).addBoolean(false)
                .addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0).addDouble(0.0)
                .addBoolean(false).addInteger(30000));
        // aim at the red ball, straight left of the white one, then drag the strength bar to half
        tapAt(200 / 875.0, 250 / 691.67);
        tapAt((180.56 + 262.5) / 875, 0.8);
        // Pressing on the strength bar sends an update, which is awaited before the second tap
        // plays the shot.
        sent("ann", move(MoveEvent.ON_MOVE_UPDATED));
        tapAt(0.9, 0.8);
        // The played move follows shot()'s layout after a leading seat integer: marker, boolean,
        // six doubles (the third the angle, the fourth the strength), boolean, then an integer.
        Values shot = sentMove(MoveEvent.ON_MOVE_PLAYED);
        assertEquals(0, (int) shot.readInteger());
        assertTrue(shot.readMarker());
        assertFalse(shot.readBoolean());
        shot.readDouble();
        shot.readDouble();
        // Only the size of the angle is checked, so 180 and -180 both pass.
        assertEquals(180.0, Math.abs(shot.readDouble()), 0.01);
        assertEquals(0.5, shot.readDouble(), 0.01);
        shot.readDouble();
        shot.readDouble();
        shot.readBoolean();
        // The value must stay above 25000, within 5000 of the 30000 pushed with the request.
        assertTrue(shot.readInteger() > 25000);
    }

    @Test
    public void opponentShotReplaysAndTheReporterSendsTheState() {
        startGame();
        push("ann", join(move(GameEventType.ON_MOVE_UPDATED), shot(180.0, 0.1)));
        // The final true makes this client send the resulting state; the same push with false in
        // onlyTheReporterSendsTheStateAfterAShot leads to no sent move.
        push("ann", join(move(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(180.0, 0.1))
                .addInteger(20000).addBoolean(true));
        // Read in turn()'s layout: marker, round result, seat, a list of two colours, then the
        // list of 16 balls.
        Values applied = sentMove(MoveEvent.ON_MOVE_APPLIED);
        assertTrue(applied.readMarker());
        // the white hit the red first, no colour is potted: the turn passes back to seat 0
        assertEquals(RoundResult.CONTINUE_NORMAL.ordinal(), (int) applied.readEnum());
        assertEquals(0, (int) applied.readInteger());
        assertEquals(2, (int) applied.readCollection());
        applied.readEnum();
        applied.readEnum();
        assertEquals(16, (int) applied.readCollection());
        // ball() reads one ball entry; index 0 of the result is its x, as the comparison with the
        // white's start of 300 shows.
        double[] white = ball(applied);
        double[] red = ball(applied);
        // At angle 180 the white ends left of its start at x 300, and the red has moved off x 200.
        assertTrue(white[0] < 300 && red[0] != 200);
        // The reported white position must equal the local engine's exact value, so the state sent
        // is the one simulated here.
        assertEquals(white[0], white(), 0);
    }

    @Test
    public void pottingAColourGivesItToTheShooterWhoKeepsTheTurn() {
        startGame();
        // the red lies below the top middle pocket, the white below it
        push("ann", join(move(GameEventType.ON_GAME_STATUS), turn(1, 435, 200, 435, 80)));
        push("ann", join(move(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(-90.0, 0.1))
                .addInteger(20000).addBoolean(true));
        Values applied = sentMove(MoveEvent.ON_MOVE_APPLIED);
        applied.readMarker();
        assertEquals(RoundResult.CONTINUE_NORMAL.ordinal(), (int) applied.readEnum());
        // Seat 1, which shot, keeps the turn.
        assertEquals(1, (int) applied.readInteger());
        assertEquals(2, (int) applied.readCollection());
        // The colour list changes from WHITE, WHITE to BLUE for seat 0 and RED for seat 1, the
        // seat that potted the red.
        assertEquals(Colour.BLUE.ordinal(), (int) applied.readEnum());
        assertEquals(Colour.RED.ordinal(), (int) applied.readEnum());
        // Skip the ball count and the white, then read the red's fields by hand in turn()'s order:
        // marker, colour, marker, x, y and the flag.
        applied.readCollection();
        ball(applied);
        applied.readMarker();
        applied.readEnum();
        applied.readMarker();
        applied.readDouble();
        applied.readDouble();
        // The potted red's flag is false, the same value turn() gives balls 2 to 10 and 12 to 15.
        assertFalse(applied.readBoolean());
    }

    @Test
    public void onlyTheReporterSendsTheStateAfterAShot() {
        startGame();
        push("ann", join(move(GameEventType.ON_MOVE_PLAYED).addInteger(1), shot(180.0, 0.1))
                .addInteger(20000).addBoolean(false));
        // the turn that comes during the shot shows once the balls have stopped
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(12000));
        assertFalse(ann.screen().contains("00:12"));
        // Only the prefix 00:1 is awaited, since the clock may already have run below 00:12 by the
        // time it shows.
        ann.waitForText("00:1");
        assertTrue(white() < 300);
        // With false as the pushed move's last value, no move is sent back.
        assertEquals(0, movesSent());
    }

    @Test
    public void gameOverTextShowsItsReason() {
        startGame();
        // The game-end message names the winner and adds the round result that gives the reason in
        // the text checked next.
        push("ann", gameEnd(GameResult.WIN_GAME, "bob").addEnum(RoundResult.GAME_OVER_LOSE_SCRATCHED_BLACK));
        ann.waitForText("Game over. bob wins. The black ball was pocketed with a scratch.");
    }

    // ---------------------------------------------------------------------------------------------

    /** The game starts at ann's table, a clock per move, then the status. */
    private void startGame() {
        // A per-move clock of 30, and an opening status for seat 1.
        startGame("Pool", TimeMode.PER_MOVE, 30, join(move(GameEventType.ON_GAME_STATUS), turn(1)));
        // engine() is null until the window holds the engine, so both conditions are checked; the
        // turn number then matches the 1 pushed in the status.
        waitFor(() -> engine() != null && engine().getTurnState().getTurnNumber() == 1);
    }

    /** A turn state: the white at (300, 250), a red at (200, 250), the black at (700, 400), the rest potted. */
    private Values turn(int seat) {
        return turn(seat, 300, 250, 200, 250);
    }

    private Values turn(int seat, double whiteX, double whiteY, double redX, double redY) {
        // Header of the state: marker, round result, seat, a two-entry colour list still WHITE,
        // WHITE, then the count of 16 ball entries.
        Values v = values().addMarker(true).addEnum(RoundResult.CONTINUE_NORMAL).addInteger(seat)
                .addCollection(2).addEnum(Colour.WHITE).addEnum(Colour.WHITE).addCollection(16);
        for (int i = 0; i < 16; i++) {
            // Colour by index: 0 is white and 11 black; other even indexes are blue and odd ones
            // red, so index 2 is blue and index 3 red.
            Colour c = i == 0 ? Colour.WHITE : i == 11 ? Colour.BLACK : i % 2 == 0 ? Colour.BLUE : Colour.RED;
            // Balls other than 0, 1 and 11 sit on y 250 at x 40 + 10 * i: index 2 at 60, index 15
            // at 190.
            double x = i == 0 ? whiteX : i == 1 ? redX : i == 11 ? 700 : 40 + 10 * i;
            double y = i == 0 ? whiteY : i == 1 ? redY : i == 11 ? 400 : 250;
            v.addMarker(true).addEnum(c).addMarker(true).addDouble(x).addDouble(y)
                    .addBoolean(i < 2 || i == 11);
        }
        // The two trailing integers are the clocks shown as 00:30 and 00:25.
        return v.addCollection(2).addInteger(30000).addInteger(25000);
    }

    private Values shot(double angle, double speed) {
        // The same field order the played move is read back in: marker, boolean, two zeros, angle,
        // speed, two zeros, boolean.
        return values().addMarker(true).addBoolean(false).addDouble(0.0).addDouble(0.0).addDouble(angle)
                .addDouble(speed).addDouble(0.0).addDouble(0.0).addBoolean(false);
    }

    private double white() {
        // Relies on the engine's pockets iterating the white first, as at index 0 of turn().
        return ((ShotRecord) engine().getTurnState().getPockets().iterator().next()).getPosition().getX();
    }

    private TableView engine() {
        // The engine is stored as the GAME_ENGINE attribute of the form window; this returns null
        // before it is set.
        return (TableView) ann.window(form).getAttributes().get("GAME_ENGINE");
    }
}
