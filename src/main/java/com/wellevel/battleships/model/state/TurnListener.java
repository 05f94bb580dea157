/*
 * Callbacks that carry a game snapshot when a turn starts and when it ends.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.battleships.model.GameSnapshot;

/**
 * Turn lifecycle callbacks.
 */
public interface TurnListener {
    void onTurnStart(GameSnapshot snapshot);
    void onTurnEnd(GameSnapshot snapshot);
}
