/*
 * Outcome carried in snapshots; startGame sets CONTINUE_NORMAL.
 */
package com.wellevel.boxes.message.animation;

public enum StepResult {

  CONTINUE_NORMAL, GAME_OVER
}
