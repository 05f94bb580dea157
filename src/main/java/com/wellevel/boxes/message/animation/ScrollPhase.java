/*
 * Phases a ScrollState can be in; PlayField starts and resets it to HIDDEN.
 */
package com.wellevel.boxes.message.animation;

public enum ScrollPhase {
  HIDDEN, UP, DOWN
}
