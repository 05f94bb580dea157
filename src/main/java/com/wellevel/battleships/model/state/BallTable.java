/*
 * Keeps the twelve coloured balls and one cue ball of a round, places them at the start of a turn,
 * and turns them into MoveOutcome records and back for snapshots. White balls fill array indices 0
 * to 5 and yellow balls 6 to 11, and several methods depend on that index order. The counting
 * methods only count balls whose x lies in (0, 46.5]. The search methods only consider balls whose
 * moving flag is set, and rank them by distance to the cue ball. The selected ball and the
 * per-player counts are state that ShotInput and ShotController read and write through this table.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.battleships.model.GameConstants;
import com.wellevel.battleships.model.MoveOutcome;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.geometry.Distance;
import com.wellevel.game.geometry.Vec3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;
import java.util.Vector;

public final class BallTable {
    /**
     * ShotController ends the game once any player's count reaches this value.
     */
    public static final Integer WIN_COUNT = 7;
    /**
     * The array holds twice this many balls, and the layout splits each colour into two columns of
     * half this many.
     */
    public static final Integer BALLS_PER_SIDE = 6;

    /**
     * Set by aimAtBall; until then setAimY does nothing.
     */
    private Ball selectedBall;
    /**
     * Cleared by layOutBalls and by ShotController.restore; otherwise it changes only through
     * setLastBall.
     */
    private Ball lastBall;
    private Ball[] balls;
    private Ball cueBall;
    /**
     * Holds one slot per player and is zeroed by resetCounts. getBallCounts hands out this same
     * array, so ShotController.restore writes into it directly.
     */
    private int[] ballCounts;

    /**
     * The ball slots stay null until layOutBalls or loadBalls fills them, so the counting and
     * search methods need one of those calls first.
     */
    public BallTable(final ClientBase client) {
        balls = new Ball[BALLS_PER_SIDE * 2];
        // Id -1 keeps the cue ball apart from the indexed balls 0 to 11; loadCueBall reuses it.
        cueBall = new Ball(-1, new Vec3(), null, null, false);
        ballCounts = new int[GameConstants.PLAYER_COUNT];
    }

    public final void resetCounts() {
        for (int i = 0; i < ballCounts.length; i++) {
            ballCounts[i] = 0;
        }
    }

    public final void layOutBalls() {
        Random random = AppConfig.getRandom();
        // The cue ball lands with x in [420, 630) and y in [46.5, 418.5). Both values are
        // therefore outside the x range that isOnTable accepts.
        double cueX = 420.0 + random.nextDouble() * 210.0;
        double cueY = 46.5 + random.nextDouble() * 372.0;
        cueBall.position.setXYZ(cueX, cueY, 0);
        BallColor whiteColor = BallColor.WHITE;
        // Whites go in rows 19.375 apart at x 9.6875 and 29.0625. Row 0 sits at 9.6875 + 22.727...
        // ≈ 32.41, and row 2 at ≈ 71.16.
        for (int i = 0; i < BALLS_PER_SIDE / 2; i++) {
            balls[i] = new Ball(i, new Vec3(9.6875, 9.6875 + i * 19.375 + 22.727272727272727, 0.0), new Vec3(), whiteColor, false);
        }
        for (int i = 0; i < BALLS_PER_SIDE / 2; i++) {
            int index = BALLS_PER_SIDE / 2 + i;
            balls[index] = new Ball(index, new Vec3(29.0625, 9.6875 + i * 19.375 + 22.727272727272727, 0.0), new Vec3(), whiteColor, false);
        }
        BallColor yellowColor = BallColor.YELLOW;
        // Yellows use the same columns, measured back from 465. Row 0 sits at 465 - 3*19.375 +
        // 9.6875 - 22.727... ≈ 393.84, and row 2 at ≈ 432.59.
        for (int i = 0; i < BALLS_PER_SIDE / 2; i++) {
            double y = 465.0 - (BALLS_PER_SIDE / 2 - i) * 19.375 + 9.6875 - 22.727272727272727;
            int index = BALLS_PER_SIDE + i;
            balls[index] = new Ball(index, new Vec3(9.6875, y, 0.0), new Vec3(), yellowColor, false);
        }
        for (int i = 0; i < BALLS_PER_SIDE / 2; i++) {
            double y = 465.0 - (BALLS_PER_SIDE / 2 - i) * 19.375 + 9.6875 - 22.727272727272727;
            int index = BALLS_PER_SIDE + BALLS_PER_SIDE / 2 + i;
            balls[index] = new Ball(index, new Vec3(29.0625, y, 0.0), new Vec3(), yellowColor, false);
        }
        lastBall = null;
    }

    /**
     * Velocity is dropped here; fromState rebuilds balls with a zero velocity.
     */
    private MoveOutcome toState(final Ball ball) {
        return new MoveOutcome(ball.color, ball.position.toPoint2D(), ball.moving);
    }

    /**
     * States follow array index order, and loadBalls assigns ids back in that same order.
     */
    public final Collection getBallStates() {
        Collection states = new ArrayList();
        for (Ball b : balls) {
            states.add(toState(b));
        }
        return states;
    }

    public final MoveOutcome getCueState() {
        return toState(cueBall);
    }

    private Ball fromState(final MoveOutcome state, final int id) {
        BallColor ball = state.getState();
        Vec3 vec = new Vec3(state.getBoard().getX().doubleValue(), state.getBoard().getY().doubleValue(), 0);
        Vec3 vel = new Vec3();
        Boolean move = state.getFlag();
        return new Ball(id, vec, vel, ball, move);
    }

    /**
     * Each state's id is its position in the collection. More than twelve states overflow the
     * array with an ArrayIndexOutOfBoundsException. Fewer than twelve leave the earlier balls in
     * the remaining slots.
     */
    public final void loadBalls(final Collection states) {
        int idx = 0;
        for (MoveOutcome s : (Collection<MoveOutcome>) states) {
            balls[idx] = fromState(s, idx);
            idx++;
        }
    }

    public final void loadCueBall(final MoveOutcome state) {
        cueBall = fromState(state, -1);
    }

    /**
     * Arrays.asList gives a fixed-size view backed by the array, so later loads show through it.
     */
    public final Collection getBalls() {
        return java.util.Arrays.asList(balls);
    }

    public final Ball getCueBall() {
        return cueBall;
    }

    /**
     * Accepts x in (0, 46.5]. The laid-out balls at x 9.6875 and 29.0625 pass this test; y is
     * ignored.
     */
    private boolean isOnTable(final Ball ball) {
        double x = ball.position.x;
        return x > 0.0 && x <= 46.5;
    }

    public final int countBallsOfColor(final BallColor colour) {
        int count = 0;
        for (Ball ball : balls) {
            if (ball.color == colour) {
                if (isOnTable(ball)) {
                    count++;
                }
            }
        }
        return count;
    }

    public final int countOnTable() {
        int count = 0;
        for (Ball ball : balls) {
            if (isOnTable(ball)) {
                count++;
            }
        }
        return count;
    }

    /**
     * colorIndex is a colour ordinal. The scan runs from the last index down, so the
     * highest-indexed matching ball is picked. If no ball in range has that colour, index stays
     * null, and unboxing it when reading the array throws a NullPointerException.
     */
    public final void aimAtBall(final Integer colorIndex) {
        Integer index = null;
        for (int i = balls.length - 1; i >= 0; i--) {
            Ball ball = balls[i];
            if (isOnTable(ball)) {
                int c = colorIndex(ball.color);
                if (c == colorIndex) {
                    index = i;
                    break;
                }
            }
        }
        selectedBall = balls[index];
        double startY = ShotController.DEFAULT_Y;
        double finishX = 19.375;
        double finishY = startY;
        double finishZ = 0;
        // The chosen ball is moved to (19.375, 232.5), which ShotInput then lets the player slide
        // along y.
        selectedBall.setPosition(finishX, finishY, finishZ);
    }

    public final void setAimY(final double y) {
        if (selectedBall != null) {
            selectedBall.position.y = y;
        }
    }

    public final Vec3 getSelectedPos() {
        return selectedBall.position;
    }

    public final Ball getSelectedBall() {
        return selectedBall;
    }

    /**
     * When two balls are equally near, the earlier index wins, because the comparison is strict.
     * targetDist is only read after ball is set, so it is never null when compared.
     */
    private Ball findNearest(final Collection exclude) {
        Ball ball = null;
        Double targetDist = null;
        for (Ball candidate : balls) {
            if (candidate.moving && (exclude == null || !exclude.contains(candidate))) {
                double dist = Distance.distance(cueBall.position, candidate.position);
                if (ball == null || dist < targetDist) {
                    targetDist = dist;
                    ball = candidate;
                }
            }
        }
        return ball;
    }

    public final Ball findNearestFree() {
        return findNearest(null);
    }

    /**
     * Takes moving balls nearest first and stops at the first one whose colour differs from the
     * nearest. Example: if the nearest balls are yellow, yellow, white, yellow, the result is the
     * two yellows. With no moving balls the result is empty.
     */
    public final Collection collectTouching() {
        final int MAX_HITS = BALLS_PER_SIDE * 2;
        Collection excluded = new Vector(MAX_HITS);
        BallColor target = null;
        while (true) {
            Ball nearest = findNearest(excluded);
            if (nearest == null) {
                break;
            }
            if (target != null && nearest.color != target) {
                break;
            }
            excluded.add(nearest);
            if (target == null) {
                target = nearest.color;
            }
        }
        return excluded;
    }

    public final Ball getLastBall() {
        return lastBall;
    }

    public final void setLastBall(final Ball ball) {
        lastBall = ball;
    }

    public final int[] getBallCounts() {
        return ballCounts;
    }

    /**
     * WHITE gives 0 and YELLOW gives 1, which is the index scheme ShotController.flip works in.
     */
    public final int colorIndex(final BallColor colour) {
        return colour.ordinal();
    }
}
