/*
 * Callbacks through which shot input reports aim edits and a completed aim.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.battleships.model.AimState;

/**
 * Notifications for aim changes.
 */
public interface AimListener {
    void onAimChanged(AimState position);
    void onAimFinished(AimState position);
}
