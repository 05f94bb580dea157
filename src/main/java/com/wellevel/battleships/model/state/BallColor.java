package com.wellevel.battleships.model.state;

/**
 * Player colours for balls.
 */
public enum BallColor {
    /**
     * The order fixes the player index through BallTable.colorIndex.
     */
    WHITE, YELLOW
}
