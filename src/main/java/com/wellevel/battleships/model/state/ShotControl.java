/*
 * Contract for running a round of play. Pointer events feed aiming, and begin launches a shot and
 * takes a TurnListener that receives turn callbacks. restore loads a saved GameSnapshot. The
 * remaining methods pause the round, queue tasks, pick the ball to aim with, and expose the
 * display and its size.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.client.model.Task;

/**
 * A round of play: shot input, turn flow and display.
 */
public interface ShotControl {
    Boolean handleInput(PointerAction action, Double x, Double y);
    void stop();
    void queueAction(Task action);
    void setAimListener(AimListener listener, AimState state);
    void restore(GameSnapshot state);
    void setTarget(AimState state);
    void begin(AimState state, Updater updater, TurnListener listener);
    void setPaused(Boolean paused);
    void startTurn(Integer selection);
    void setDisplayVisible(Boolean visible);
    void setSelection(Integer selection);
    void cancelAim();
    Painter getDisplay();
    Double getMeterX();
    Double getMeterY();
}
