/*
 * Runnable that removes every child of the owner's layout except the one at index 0.
 */
package com.wellevel.pool.layout;

class LinearClear implements Runnable {
    final LinearContainer owner;
    LinearClear(LinearContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        while (owner.container.getChildCount() > 1) {
            owner.container.removeViewAt(1);
        }
    }
}
