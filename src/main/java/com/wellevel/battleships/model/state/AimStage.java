/*
 * Which shot control the current pointer gesture has captured and is editing.
 */
package com.wellevel.battleships.model.state;

enum AimStage {
    NOTHING,
    STARTING_BALL_POS,
    ANGLE,
    HEIGHT,
    STRENGTH,
    GOBUTTON
}
