/*
 * Builds one BallTable and shares it with ShotInput, BallAnimator and BocceRenderer. Pointer input
 * goes to ShotInput, which edits the aim and moves the selected ball on that table. begin hands
 * the aim to BallAnimator together with this controller as its turn listener. onTurnStart and
 * onTurnEnd choose the next colour, detect a win, and forward a GameSnapshot to the outer
 * listener. startTurn or restore must run before the turn callbacks, because those methods set
 * gameState and lastSelection.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.GameConstants;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.battleships.model.MoveOutcome;
import com.wellevel.client.model.Task;

import java.util.Collection;
import java.util.Vector;

/**
 * Runs a round: table, balls, shot input and ball animation.
 */
public final class ShotController implements ShotControl, TurnListener {
    /**
     * The y at which BallTable.aimAtBall places the selected ball; ShotInput clamps the start
     * position to 36.8125 either side of it.
     */
    public static final Double DEFAULT_Y = 232.5;

    private BallTable ballTable;
    private ShotInput input;
    private BallAnimator physics;
    private BocceRenderer display;
    private TurnListener listener;
    /**
     * Indexed by player; onTurnStart checks each player's colour in turn.
     */
    private BallColor[] ballColors;
    /**
     * Tasks deferred while the animation runs, drained first-in first-out by flushActions.
     */
    private Vector pendingActions;
    /**
     * onTurnEnd falls back to flipping this value, so it must already be set when no moving ball
     * is found.
     */
    private Integer lastSelection;
    /**
     * A colour index (0 or 1), not a ball; it is written into every snapshot.
     */
    private Integer selectedBall;
    private GameState gameState;
    private Boolean paused;

    public ShotController(final ClientBase client, final Notifier notifier, final BallColor[] colors) {
        ballColors = colors;
        ballTable = new BallTable(client);
        input = new ShotInput(ballTable);
        physics = new BallAnimator(client, notifier, this, ballTable);
        // Without a client there is no renderer, so getDisplay returns null and the size and
        // visibility methods cannot be used.
        if (client != null) {
            display = new BocceRenderer(client, this, ballTable, input, physics);
        } else {
            display = null;
        }
        pendingActions = new Vector();
        paused = false;
        lastSelection = null;
    }

    @Override
    public final void startTurn(final Integer selection) {
        lastSelection = selection;
        ballTable.layOutBalls();
        ballTable.resetCounts();
        selectedBall = selection;
        // Moves out of GAME_OVER_WIN as well, because onTurnEnd never resets the state itself.
        gameState = GameState.CONTINUE_NORMAL;
    }

    /**
     * Maps 0 to 1 and any other value to 0.
     */
    public final int flip(final int index) {
        return index == 0 ? 1 : 0;
    }

    @Override
    public final void begin(final AimState state, final Updater updater, final TurnListener turnListener) {
        listener = turnListener;
        physics.startShot(state, updater, this);
    }

    @Override
    public final void stop() {
        physics.stop();
    }

    /**
     * With no ball left inside x (0, 46.5], scoring starts on the nearest same-coloured run and
     * the method returns without notifying the listener. Otherwise, the first player with none of
     * their colour left makes colorIndex the other index; for example, player 0 out of balls gives
     * 1. Failing that, the colour opposite the nearest moving ball is chosen, so a nearest yellow
     * (1) selects 0. With no moving ball, the selection stays unchanged.
     */
    @Override
    public final void onTurnStart(final GameSnapshot snapshot) {
        if (ballTable.countOnTable() == 0) {
            Collection touching = ballTable.collectTouching();
            physics.startCountingScores(touching);
            return;
        }
        Integer colorIndex = null;
        int player = 0;
        while (true) {
            if (player >= GameConstants.PLAYER_COUNT) { break; }
            if (ballTable.countBallsOfColor(ballColors[player]) == 0) {
                colorIndex = flip(player);
                break;
            }
            player++;
        }
        if (colorIndex == null) {
            Ball nearest = ballTable.findNearestFree();
            if (nearest != null) {
                colorIndex = flip(ballTable.colorIndex(nearest.color));
            }
        }
        if (colorIndex != null) {
            selectedBall = colorIndex;
        }
        if (listener != null) {
            listener.onTurnStart(snapshot());
        }
    }

    /**
     * Any count of 7 or more sets GAME_OVER_WIN, and that state then blocks later selection
     * updates until startTurn or restore. Here the nearest moving ball's own colour is chosen,
     * unlike onTurnStart, which flips it.
     */
    @Override
    public final void onTurnEnd(final GameSnapshot snapshot) {
        boolean winner = false;
        int player = 0;
        while (player < GameConstants.PLAYER_COUNT) {
            if (getBallCount(player) >= BallTable.WIN_COUNT) {
                winner = true;
                break;
            }
            player++;
        }
        if (winner) {
            gameState = GameState.GAME_OVER_WIN;
        }
        if (gameState == GameState.CONTINUE_NORMAL) {
            Integer colorIndex = null;
            Ball nearest = ballTable.findNearestFree();
            if (nearest != null) {
                colorIndex = ballTable.colorIndex(nearest.color);
            }
            if (colorIndex == null) {
                colorIndex = Integer.valueOf(flip(lastSelection.intValue()));
            }
            selectedBall = colorIndex;
            lastSelection = selectedBall;
        }
        // finish runs in both outcomes. The balls are laid out again before the snapshot is taken,
        // so the listener sees the fresh layout, not the end positions.
        physics.finish();
        if (listener != null) {
            if (gameState == GameState.CONTINUE_NORMAL) {
                ballTable.layOutBalls();
            }
            listener.onTurnEnd(snapshot());
        }
    }

    /**
     * Counts are copied into boxed Integers, so later changes to the table do not show in this
     * snapshot.
     */
    public final GameSnapshot snapshot() {
        MoveOutcome last = ballTable.getCueState();
        Collection hits = ballTable.getBallStates();
        Collection counts = new Vector();
        int[] ballCounts = ballTable.getBallCounts();
        for (int c : ballCounts) {
            counts.add(Integer.valueOf(c));
        }
        return new GameSnapshot(gameState, selectedBall, last, hits, counts, null);
    }

    /**
     * Counts are written into the live array in collection order. More entries than players would
     * overflow it. lastSelection is left as it was.
     */
    @Override
    public final void restore(final GameSnapshot snapshot) {
        gameState = snapshot.getGame();
        selectedBall = snapshot.getCount();
        ballTable.loadCueBall(snapshot.getOutcome());
        ballTable.loadBalls(snapshot.getHits());
        int player = 0;
        for (Integer count : (Collection<Integer>) snapshot.getMisses()) {
            ballTable.getBallCounts()[player] = count.intValue();
            player++;
        }
        ballTable.setLastBall((Ball) null);
    }

    @Override
    public final void setAimListener(final AimListener listener, final AimState aimState) {
        input.begin(listener, aimState);
    }

    @Override
    public final void cancelAim() {
        input.end();
    }

    @Override
    public final Boolean handleInput(final PointerAction action, final Double x, final Double y) {
        return input.handleInput(action, x, y);
    }

    /**
     * Runs the task at once when no animation is running; otherwise it waits in pendingActions.
     */
    @Override
    public final void queueAction(final Task task) {
        if (physics.isRunning()) {
            pendingActions.add(task);
        } else {
            task.execute();
        }
    }

    /**
     * isRunning is checked before each task, so a task that starts an animation stops the draining
     * and leaves the rest queued.
     */
    public final void flushActions() {
        while (pendingActions.size() > 0 && !physics.isRunning()) {
            Task action = (Task) pendingActions.get(0);
            pendingActions.remove(0);
            action.execute();
        }
    }

    @Override
    public final void setPaused(final Boolean paused) {
        this.paused = paused;
    }

    @Override
    public final Painter getDisplay() {
        return display;
    }

    @Override
    public final Double getMeterX() {
        // Width and height come from the renderer, so these calls need a display.
        return display.getWidth();
    }

    @Override
    public final Double getMeterY() {
        return display.getHeight();
    }

    @Override
    public final void setDisplayVisible(final Boolean visible) {
        display.setVisible(visible);
    }

    @Override
    public final void setTarget(final AimState state) {
        // Replaces the aim and moves the selected ball to its start y.
        input.setPosition(state);
    }

    public final int getBallCount(final int i) {
        return ballTable.getBallCounts()[i];
    }

    public final BallColor getBallColor(final int i) {
        return ballColors[i];
    }

    @Override
    public final void setSelection(final Integer selection) {
        // selection is a colour index, passed on to BallTable.aimAtBall.
        ballTable.aimAtBall(selection);
    }
}
