/*
 * Runnable that requests input focus for the owner's scroll view.
 */
package com.wellevel.pool.layout;

class ScrollFocus implements Runnable {
    final ScrollContainer owner;
    ScrollFocus(ScrollContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.scroll.requestFocus();
    }
}
