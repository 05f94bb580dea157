package com.wellevel.pool.android.ui;

import android.view.WindowManager;

/**
 * Sets or clears the window's fullscreen flag, which hides the status bar; runs on the UI thread.
 */
class FullscreenFlagTask implements Runnable {

    final PoolAndroidClient host;
    final Boolean fullscreen;

    FullscreenFlagTask(PoolAndroidClient host, Boolean fullscreen) {
        this.host = host;
        this.fullscreen = fullscreen;
    }

    @Override
    public void run() {
        if (fullscreen) {
            host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            host.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
