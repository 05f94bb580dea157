/*
 * Runnable that requests input focus for the owner's linear layout.
 */
package com.wellevel.pool.layout;

class LinearFocus implements Runnable {
    final LinearContainer owner;
    LinearFocus(LinearContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.container.requestFocus();
    }
}
