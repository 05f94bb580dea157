/*
 * Receives a move the player picked by tapping a legal cell.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.boxes.message.BoxRemoval;

public interface MoveListener {

  public void onMove(BoxRemoval move);

}
