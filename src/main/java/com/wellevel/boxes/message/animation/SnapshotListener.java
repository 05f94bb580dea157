/*
 * Receives the full board snapshot after each completed move.
 */
package com.wellevel.boxes.message.animation;

import com.wellevel.boxes.message.FullGameState;

public interface SnapshotListener {

  public void onSnapshot(FullGameState state);

}
