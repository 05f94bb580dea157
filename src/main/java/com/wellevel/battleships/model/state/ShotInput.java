/*
 * Turns pointer events, given as fractions of the display width and height, into edits of a shared
 * AimState. When idle, an event picks one of five controls by where it lands. Later events in the
 * same gesture keep editing that control until the button is released. Values are rescaled,
 * clamped and written into the AimState, and the start position also moves the selected ball on
 * the table. A release that changed something calls onAimChanged, and releasing the go button
 * calls onAimFinished. begin must run before any event is accepted.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.battleships.model.AimState;
import com.wellevel.game.geometry.Vec2;
import com.wellevel.game.geometry.Vec3;

public final class ShotInput {
    private BallTable table;
    private AimState aimPos;
    private AimListener listener;
    /**
     * False until begin, after end, and after the go button is released; events are ignored while
     * it is false.
     */
    private Boolean active;
    /**
     * Reset to NOTHING on every BUTTON_UP, so each gesture picks its control afresh.
     */
    private AimStage aimStage;

    public ShotInput(final BallTable table) {
        this.table = table;
        aimPos = new AimState(0.0, 0.0, 0.0, 0.0, false);
        active = false;
    }

    public final void begin(final AimListener listener, final AimState aimState) {
        this.listener = listener;
        aimPos = aimState;
        active = true;
        aimStage = AimStage.NOTHING;
    }

    public final void end() {
        active = false;
        listener = null;
    }

    public final Boolean handleInput(final PointerAction action, Double x, Double y) {
        if (!active) { return false; }
        boolean changed = false;
        if (action == PointerAction.BUTTON_UP) {
            if (aimStage != AimStage.NOTHING) {
                changed = true;
            }
        }
        AimStage nextStage = AimStage.NOTHING;
        // Position only matters when idle, and the checks run in order because their regions
        // overlap. For example, x 0.05 and y 0.4 picks the start position, not the angle. Any
        // other idle event with y below 0.79 picks the angle, so the height, strength and go
        // regions are only reached lower down.
        if (aimStage == AimStage.STARTING_BALL_POS || aimStage == AimStage.NOTHING && (x < 0.07908774642442984 &&  y > 0.31635098569771936 && y < 0.47452647854657903)) {
            nextStage = AimStage.STARTING_BALL_POS;
        } else if (aimStage == AimStage.ANGLE || aimStage == AimStage.NOTHING && y < 0.7908774642442984) {
            nextStage = AimStage.ANGLE;
            // Rescales y so that the later multiplication by 465 yields y*587.95. For example, 0.5
            // becomes 0.632, which later gives ≈ 293.98.
            y = y * 587.9545454545455 / 465.0;
        } else if (aimStage == AimStage.HEIGHT || aimStage == AimStage.NOTHING && (x > 0.044642857142857144 && x < 0.15535714285714286)) {
            nextStage = AimStage.HEIGHT;
            // Maps the height box onto a 77.5-unit square. For example, y 0.9 gives (529.16 -
            // 487.73)/77.5 ≈ 0.535, which the HEIGHT case then inverts to ≈ 0.465.
            x = (x * 700.0 - 31.25) / 77.5;
            y = (y * 587.9545454545455 - 487.72727272727275) / 77.5;
        } else if (aimStage == AimStage.STRENGTH || aimStage == AimStage.NOTHING && (x > 0.15535714285714286 && x < 0.75)) {
            nextStage = AimStage.STRENGTH;
            // For example, x 0.5 gives (350 - 140)/385 ≈ 0.545; the STRENGTH case clamps the
            // result to [0.2, 1].
            x = (x * 700.0 - 140.0) / 385.00000000000006;
        } else if ((aimStage == AimStage.NOTHING && action == PointerAction.BUTTON_DOWN || aimStage == AimStage.GOBUTTON && action == PointerAction.BUTTON_UP || action == PointerAction.DRAG) &&
            (x > 0.7946428571428571 && x < 0.9446428571428571)) {
            nextStage = AimStage.GOBUTTON;
        }
        // While armed, any event outside the go button disarms the shot, drops the captured
        // control and reports a change.
        if (aimPos.isArmed() && nextStage != AimStage.GOBUTTON) {
            aimStage = AimStage.NOTHING;
            aimPos.setArmed(false);
            changed = true;
        } else {
            aimStage = nextStage;
            switch (aimStage) {
                case ANGLE:
                    // Skipped on release, so the angle from the last drag stays.
                    if (action != PointerAction.BUTTON_UP) {
                        Vec3 ball = table.getSelectedPos();
                        Vec2 from = new Vec2(ball.x, ball.y);
                        Vec2 to = new Vec2(x.doubleValue() * 700.0, y.doubleValue() * 465.0);
                        Double left = new Double(from.x);
                        Double up = new Double(from.y);
                        Double right = new Double(to.x);
                        Double down = new Double(to.y);
                        Double w = right - left;
                        Double h = down - up;
                        // atan2 of |h| yields 0 to 180 degrees, the sign comes from h, and the
                        // result is clamped to ±45.
                        double angle = Math.atan2(Math.abs(h), w);
                        angle = Math.toDegrees(h < 0.0 ? -angle : angle);
                        if (angle < -45.0) { angle = -45.0; }
                        if (angle > 45.0) { angle = 45.0; }
                        aimPos.setAngle(angle);
                    }
                    break;
                case STARTING_BALL_POS:
                    // Scales y to table units and keeps it within 232.5 ± 36.8125.
                    y = y * 587.9545454545455;
                    if (y < 195.6875) { y = 195.6875; }
                    if (y > 269.3125) { y = 269.3125; }
                    table.setAimY(y);
                    aimPos.setStartPosition(y);
                    break;
                case HEIGHT:
                    y = 1.0 - y;
                    if (y < 0.0) { y = 0.0; }
                    if (y > 1.0) { y = 1.0; }
                    aimPos.setLift(y);
                    break;
                case STRENGTH:
                    if (x < 0.2) { x = 0.2; }
                    if (x > 1.0) { x = 1.0; }
                    aimPos.setPower(x);
                    break;
                case GOBUTTON:
                    // A press only arms the shot. The release fires onAimFinished and clears
                    // active, so the change notification below is skipped.
                    if (action == PointerAction.BUTTON_DOWN) {
                        aimPos.setArmed(true);
                        changed = true;
                    } else if (action == PointerAction.BUTTON_UP) {
                        active = false;
                        listener.onAimFinished(aimPos);
                    }
                    break;
                case NOTHING:
                    break;
            }
        }
        if (action == PointerAction.BUTTON_UP) {
            aimStage = AimStage.NOTHING;
        }
        if (changed && active) {
            listener.onAimChanged(aimPos);
        }
        // True for every event accepted while active, even one that changed nothing.
        return true;
    }

    public final AimState getPosition() {
        return aimPos;
    }

    /**
     * Stores the given AimState itself rather than a copy, and moves the selected ball to its
     * start y.
     */
    public final void setPosition(final AimState state) {
        aimPos = state;
        table.setAimY(state.getStartPosition());
    }
}
