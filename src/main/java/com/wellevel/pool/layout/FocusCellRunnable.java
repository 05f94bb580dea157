/*
 * Runnable that requests input focus for the owner's root view.
 */
package com.wellevel.pool.layout;

class FocusCellRunnable implements Runnable {
    final BorderContainer owner;
    FocusCellRunnable(BorderContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.root.requestFocus();
    }
}
