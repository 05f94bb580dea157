/*
 * A Task passed to the interstitial layout; when executed, it schedules a RefreshTask that
 * restores the main screen.
 */
package com.wellevel.pool.android.ui;

import com.wellevel.client.model.Task;

class RefreshListener implements Task {

    final ScreenController host;

    RefreshListener(ScreenController host) {
        this.host = host;
    }

    @Override
    public void execute() {
        host.poolContext.runLater(new RefreshTask(this));
    }

}
