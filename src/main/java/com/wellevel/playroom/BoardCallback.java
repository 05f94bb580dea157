/*
 * Receives board gestures as grid cells from BoardInputHandler: a press it may refuse, drag
 * offsets, a release with its target cell, and taps.
 */
package com.wellevel.playroom;

public interface BoardCallback {

    public Boolean onPress(Integer column, Integer row); // Returns whether press was accepted

    public void onDrag(Double offset_x, Double offset_y);

    public void onRelease(Boolean success, Integer column, Integer row, Integer releaseColumn, Integer releaseRow);

    public void onTap(Integer column, Integer row);
}
