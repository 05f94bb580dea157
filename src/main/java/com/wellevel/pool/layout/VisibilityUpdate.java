/*
 * Runnable that shows the owner's table or hides it with INVISIBLE, so its space stays reserved.
 */
package com.wellevel.pool.layout;

import android.view.View;

class VisibilityUpdate implements Runnable {
    final TableContainer owner;
    final Boolean visible;
    VisibilityUpdate(TableContainer owner, Boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }
    @Override public void run() {
        owner.table.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
