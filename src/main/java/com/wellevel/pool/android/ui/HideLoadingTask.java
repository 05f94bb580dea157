/*
 * Hides the progress row at the bottom of the splash screen; ScreenController.hideLoading runs it
 * on the UI thread.
 */
package com.wellevel.pool.android.ui;

import android.view.View;

class HideLoadingTask implements Runnable {

    final ScreenController host;

    HideLoadingTask(ScreenController host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.loadingLayout.setVisibility(View.GONE);
    }
}
