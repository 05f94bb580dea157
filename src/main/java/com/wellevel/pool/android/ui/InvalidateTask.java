/*
 * Forces a redraw of the content area; ScreenController.invalidateContent posts it to the UI
 * thread.
 */
package com.wellevel.pool.android.ui;

class InvalidateTask implements Runnable {

    final ScreenController host;

    InvalidateTask(ScreenController host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.contentLayout.invalidate();
    }
}
