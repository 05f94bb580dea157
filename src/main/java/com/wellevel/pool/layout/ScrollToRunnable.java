/*
 * Runnable that scrolls the owner's view vertically to the stored offset and keeps the horizontal
 * offset at 0.
 */
package com.wellevel.pool.layout;

class ScrollToRunnable implements Runnable {
    final ScrollContainer owner;
    final Integer scrollY;
    ScrollToRunnable(ScrollContainer owner, Integer scrollY) {
        this.owner = owner;
        this.scrollY = scrollY;
    }
    @Override public void run() {
        owner.scroll.scrollTo(0, scrollY);
    }
}
