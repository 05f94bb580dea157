/*
 * Runnable that removes every child of the owner's scroll view; unlike the linear container, it
 * keeps no placeholder.
 */
package com.wellevel.pool.layout;

class ScrollClear implements Runnable {
    final ScrollContainer owner;
    ScrollClear(ScrollContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.scroll.removeAllViews();
    }
}
