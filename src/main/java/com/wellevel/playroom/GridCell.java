/*
 * Column and row of a board cell, computed by BoardInputHandler.
 */
package com.wellevel.playroom;

class GridCell {

    public int column;
    public int row;
}
