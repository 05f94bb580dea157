/*
 * Applies the keepOn choice to the host activity's window flags when run: true adds the
 * keep-screen-on flag and false clears it.
 */
package com.wellevel.pool.android.ui;

import android.view.WindowManager;

/**
 * Sets or clears the window's keep-screen-on flag; runs on the UI thread.
 */
class KeepScreenOnTask implements Runnable {

    final PoolAndroidClient host;
    /**
     * This value is boxed, so a null here would throw on unboxing in run().
     */
    final Boolean keepOn;

    KeepScreenOnTask(PoolAndroidClient host, Boolean keepOn) {
        this.host = host;
        this.keepOn = keepOn;
    }

    @Override
    public void run() {
        if (keepOn) {
            host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            host.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
