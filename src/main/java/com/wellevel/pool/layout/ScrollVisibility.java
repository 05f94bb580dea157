/*
 * Runnable that shows the owner's scroll view or hides it with INVISIBLE, so it keeps its space
 * while hidden.
 */
package com.wellevel.pool.layout;

import android.view.View;

class ScrollVisibility implements Runnable {
    final ScrollContainer owner;
    final Boolean visible;
    ScrollVisibility(ScrollContainer owner, Boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }
    @Override public void run() {
        owner.scroll.setVisibility(visible ? View.VISIBLE: View.INVISIBLE);
    }
}
