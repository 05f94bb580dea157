package com.wellevel.battleships.model.state;

/**
 * Turn progression states.
 */
public enum GameState {
    /**
     * ShotController picks a new turn only in CONTINUE_NORMAL.
     */
    CONTINUE_NORMAL, GAME_OVER_WIN
}
