/*
 * Runnable that starts a fresh current row on the owner, then removes every row from the table.
 */
package com.wellevel.pool.layout;

class ResetTable implements Runnable {
    final TableContainer owner;
    ResetTable(TableContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        owner.startNewRow();
        owner.table.removeAllViews();
    }
}
