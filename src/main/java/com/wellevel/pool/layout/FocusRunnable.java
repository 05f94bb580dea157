/*
 * Runnable that requests input focus for the owner's table view.
 */
package com.wellevel.pool.layout;

class FocusRunnable implements Runnable {
    final TableContainer owner;
    FocusRunnable(TableContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.table.requestFocus();
    }
}
