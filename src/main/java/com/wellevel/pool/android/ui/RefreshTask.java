/*
 * Calls ScreenController.showContent, which puts the toolbar and content layout back as the
 * activity's view.
 */
package com.wellevel.pool.android.ui;

class RefreshTask implements Runnable {

    final RefreshListener outer;

    RefreshTask(RefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.host.showContent();
    }
}
