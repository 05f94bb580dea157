package com.wellevel.pool.android.ui;

import android.widget.Toast;

/**
 * Shows the text as a long toast; runs on the UI thread.
 */
class ShowToastTask implements Runnable {

    final PoolAndroidClient host;
    final String text;

    ShowToastTask(PoolAndroidClient host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(host.activity, text, Toast.LENGTH_LONG).show();
    }
}
