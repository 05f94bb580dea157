/*
 * Colors a board cell can hold; EMPTY marks a cell with no block.
 */
package com.wellevel.boxes.message.animation;

public enum BlockColor {

  EMPTY, PINK, GREEN, BLUE, YELLOW
}
