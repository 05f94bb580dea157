/*
 * Shows an ad view as the whole activity content and sets inMenu, so the next goBack restores the
 * main layout through showContent.
 */
package com.wellevel.pool.android.ui;

import android.view.View;

class ShowViewTask implements Runnable {

    final ViewReadyCallback outer;
    final View view;

    ShowViewTask(ViewReadyCallback outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        outer.host.inMenu = true;
        outer.host.activity.setContentView(view);
    }
}
