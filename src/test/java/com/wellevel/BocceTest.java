/*
 * Drives the Bocce client of user ann by pushing table and move messages built with Values, then
 * checks the screen, the ShotController snapshot kept under "GAME_ENGINE" in the form's
 * attributes, or the messages the client sends back. Most tests begin with startGame, which opens
 * a per-move table and pushes the status built by status(next): a jack, twelve balls with their
 * thrown flags, two scores and two clocks. Sent messages are read back field by field in the order
 * they were written, so a skipped read shifts every later assertion.
 */
package com.wellevel;

import com.wellevel.battleships.model.GameEvent;
import com.wellevel.battleships.model.MoveEvent;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.battleships.model.MoveOutcome;
import com.wellevel.battleships.model.state.ShotController;
import com.wellevel.battleships.model.state.BallColor;
import com.wellevel.battleships.model.state.GameState;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.TimeMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bocce against the stand-in server, which here plays the opponent's part by pushing the table's events. */
public class BocceTest extends BoardGameTestBase {

    public BocceTest() {
        super(ServiceType.BOCCE, "ann");
    }

    @Test
    public void lobbyListsTablesToSitAt() {
        createTable("Bocce");
        bobSitsAtAnnsTable("Bocce");
    }

    @Test
    public void tableOpensWithTheBallsOfTheGameStatus() {
        startGame(3);
        // The status ends with clocks of 30000 and 25000 ms, shown as 00:30 and 00:25. Waiting for
        // the second one makes sure the status was applied before the snapshot is read.
        ann.waitForText("00:25");
        assertTrue(ann.screen().contains("ann\n00:30\nbob\n00:25"));
        // the jack and the thrown white and yellow are where the status put them
        GameSnapshot state = ((ShotController) ann.window(form).getAttributes().get("GAME_ENGINE")).snapshot();
        // The integer written after the game state in status, here next = 3, comes back as the
        // snapshot's count.
        assertEquals(3, (int) state.getCount());
        // The first outcome in status is the jack at (500, 232.5).
        assertEquals(500.0, state.getOutcome().getBoard().getX(), 0);
        List<MoveOutcome> balls = new ArrayList<>(state.getHits());
        // Index 0 is white 0, thrown to (420, 250), and index 11 is yellow 11, thrown to (400,
        // 300).
        assertEquals(420.0, balls.get(0).getBoard().getX(), 0);
        assertEquals(300.0, balls.get(11).getBoard().getY(), 0);
        assertEquals(BallColor.YELLOW, balls.get(11).getState());
        // Ball 5 is a white still waiting, because status sets the thrown flag only for indices 0
        // and 11.
        assertFalse(balls.get(5).getFlag());
    }

    @Test
    public void playerAimsAndThrows() {
        startGame(0);
        // Seat 0 is asked to throw, with an aim of angle 0 and power 0.2 and 30000 ms on the
        // clock.
        requestMove(join(move(GameEvent.ON_MOVE_REQUEST).addInteger(0), aim(0.0, 0.2)).addInteger(30000));
        // aim at (500, 300) from the ball at (19.375, 232.5), then the strength bar at 0.6
        tapAt(500 / 700.0, 300 / 587.95);
        // The strength bar is taken to span x 140 to 525, so power 0.6 lies at 0.6 * 385 + 140 =
        // 371, about 0.53 of the width.
        tapAt((0.6 * 385 + 140) / 700, 0.9);
        // Setting the strength sends an ON_MOVE_UPDATED before the throw itself.
        sent("ann", move(MoveEvent.ON_MOVE_UPDATED));
        tapAt(0.87, 0.9);
        Values shot = sentMove(MoveEvent.ON_MOVE_PLAYED);
        assertEquals(0, (int) shot.readInteger());
        assertTrue(shot.readMarker());
        // The angle is measured from the start ball: dy 300 - 232.5 = 67.5 and dx 500 - 19.375 =
        // 480.625 give about 8.0 degrees.
        assertEquals(Math.toDegrees(Math.atan2(67.5, 480.625)), shot.readDouble(), 0.1);
        assertEquals(0.6, shot.readDouble(), 0.01);
        // The third double is read only to reach the next field.
        shot.readDouble();
        assertEquals(232.5, shot.readDouble(), 0.01);
        shot.readBoolean();
        // The time left is sent back; it started at 30000 ms, so a value above 25000 means under
        // five seconds were used.
        assertTrue(shot.readInteger() > 25000);
    }

    @Test
    public void opponentThrowReplaysAndTheReporterSendsTheState() {
        startGame(1);
        // Seat 1, yellow, gets the turn with 20000 ms. The update and the play that follow carry
        // an aim of angle 0 and power 0.5.
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(1).addInteger(20000));
        push("ann", join(move(GameEvent.ON_MOVE_UPDATED), aim(0.0, 0.5)));
        push("ann", join(move(GameEvent.ON_MOVE_PLAYED).addInteger(1), aim(0.0, 0.5)).addInteger(20000)
                .addBoolean(true));
        // After replaying the opponent's throw, ann's client reports the resulting state as
        // ON_MOVE_APPLIED.
        Values applied = sentMove(MoveEvent.ON_MOVE_APPLIED);
        applied.readMarker();
        assertEquals(GameState.CONTINUE_NORMAL.ordinal(), (int) applied.readEnum());
        // the yellow thrown stops short of the jack, the white stays nearest: yellow plays again
        assertEquals(1, (int) applied.readInteger());
        // The first ball read is the jack, then comes the count of the twelve balls.
        ball(applied);
        assertEquals(12, (int) applied.readCollection());
        for (int i = 0; i < 10; i++) {
            ball(applied);
        }
        // Index 10, a yellow waiting in the left column in status, is the one thrown. At angle 0
        // it keeps y 232.5 and ends between x 200 and the white at 420.
        double[] thrown = ball(applied);
        assertTrue(thrown[0] > 200 && thrown[0] < 420);
        assertEquals(232.5, thrown[1], 0.01);
    }

    @Test
    public void theLastThrowCountsTheNearestRunAndReachingSevenWins() {
        startGame(1);
        // all is thrown but yellow 6; white 0 lies nearest the jack, then a yellow; white has 6 points
        Values v = values().addMarker(true).addEnum(GameState.CONTINUE_NORMAL).addInteger(1);
        // The loop puts white 0 at (480, 232.5), 20 from the jack. Whites 1 to 5 go to x 650 with
        // y 80i - 20, yellows 7 to 11 to x 420 with y 60i - 320, and yellow 6 stays unthrown in
        // the column.
        outcome(v, BallColor.WHITE, 500, 232.5, false).addCollection(12);
        for (int i = 0; i < 12; i++) {
            // For i = 9: x is 420 and y is 60 * 9 - 320 = 220, about 81 from the jack, which is
            // nearer than any white except white 0; every white at x 650 is at least 150 away.
            double x = i == 0 ? 480 : i == 6 ? 9.6875 : i < 6 ? 650 : 420;
            double y = i == 0 ? 232.5 : i == 6 ? 393.8 : i < 6 ? 80 * i - 20 : 60 * i - 320;
            outcome(v, i < 6 ? BallColor.WHITE : BallColor.YELLOW, x, y, i != 6);
        }
        // The scores are 6 for white and 0 for yellow, followed by the clocks.
        push("ann", join(move(GameEvent.ON_GAME_STATUS), v.addCollection(2).addInteger(6).addInteger(0)
                .addCollection(2).addInteger(30000).addInteger(25000)));
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(1).addInteger(20000));
        // Yellow 6, the only ball still to be thrown, is thrown with power 0.2.
        push("ann", join(move(GameEvent.ON_MOVE_PLAYED).addInteger(1), aim(0.0, 0.2)).addInteger(20000)
                .addBoolean(true));
        Values applied = sentMove(MoveEvent.ON_MOVE_APPLIED);
        applied.readMarker();
        assertEquals(GameState.GAME_OVER_WIN.ordinal(), (int) applied.readEnum());
        applied.readInteger();
        // Skips the jack, the ball count and all twelve balls to reach the scores.
        ball(applied);
        applied.readCollection();
        for (int i = 0; i < 12; i++) {
            ball(applied);
        }
        assertEquals(2, (int) applied.readCollection());
        // White's 6 becomes 7 and yellow stays at 0, matching GAME_OVER_WIN above.
        assertEquals(7, (int) applied.readInteger());
        assertEquals(0, (int) applied.readInteger());
    }

    @Test
    public void scoreShowsAtGameOver() {
        startGame(0);
        // The game-end message carries the two scores as a collection of 2, shown as 3 - 7.
        push("ann", gameEnd(GameResult.WIN_GAME, "bob").addCollection(2).addInteger(3).addInteger(7));
        ann.waitForText("Game over. bob wins. Score: 3 - 7");
    }

    // ---------------------------------------------------------------------------------------------

    /** The game starts at ann's table, a clock per move; then the status with the next colour. */
    private void startGame(int next) {
        startGame("Bocce", TimeMode.PER_MOVE, 30, join(move(GameEvent.ON_GAME_STATUS), status(next)));
    }

    /**
     * The jack at (500, 232.5); white 0 thrown to (420, 250), yellow 11 to (400, 300); the others
     * wait in the two columns at the left, whites above, yellows below.
     */
    private Values status(int next) {
        // Layout: marker, game state, next, then the jack's outcome and a collection of twelve
        // ball outcomes.
        Values v = values().addMarker(true).addEnum(GameState.CONTINUE_NORMAL).addInteger(next);
        outcome(v, BallColor.WHITE, 500, 232.5, false).addCollection(12);
        for (int i = 0; i < 12; i++) {
            // For i = 3, 3 % 6 = 3 picks x 29.0625 and y 32.4 + 19.375 * 0 = 32.4. For i = 7, 7 %
            // 6 = 1 picks x 9.6875 and y 393.8 + 19.375 = 413.175.
            double x = i == 0 ? 420 : i == 11 ? 400 : i % 6 < 3 ? 9.6875 : 29.0625;
            double y = i == 0 ? 250 : i == 11 ? 300 : i < 6 ? 32.4 + 19.375 * (i % 3) : 393.8 + 19.375 * (i % 3);
            outcome(v, i < 6 ? BallColor.WHITE : BallColor.YELLOW, x, y, i == 0 || i == 11);
        }
        // Scores 0 and 0, then clocks of 30000 and 25000 ms for ann and bob.
        return v.addCollection(2).addInteger(0).addInteger(0).addCollection(2).addInteger(30000).addInteger(25000);
    }

    /**
     * Appends one ball (marker, colour, marker, x, y and the thrown flag) and returns v so calls
     * chain.
     */
    private static Values outcome(Values v, BallColor color, double x, double y, boolean thrown) {
        return v.addMarker(true).addEnum(color).addMarker(true).addDouble(x).addDouble(y).addBoolean(thrown);
    }

    /**
     * Builds a fresh aim: angle, power, then the point 0.0, 232.5 that tests read back as the
     * fourth double, and false.
     */
    private Values aim(double angle, double power) {
        return values().addMarker(true).addDouble(angle).addDouble(power).addDouble(0.0).addDouble(232.5)
                .addBoolean(false);
    }

}
