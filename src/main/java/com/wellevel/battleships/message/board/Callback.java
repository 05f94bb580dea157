/*
 * Notified by Animator once its one-second delay ends.
 */
package com.wellevel.battleships.message.board;

public interface Callback {
    void onAnimationDone();
}
