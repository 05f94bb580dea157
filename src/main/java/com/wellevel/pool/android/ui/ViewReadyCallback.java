/*
 * The ad callback given by startConnection; when the ad was not closed, it schedules a
 * ShowViewTask that shows the ad's view full screen.
 */
package com.wellevel.pool.android.ui;

import android.view.View;

import com.wellevel.pool.ads.AdClickCallback;

class ViewReadyCallback implements AdClickCallback {

    final ScreenController host;

    ViewReadyCallback(ScreenController host) {
        this.host = host;
    }

    @Override
    public void onAdClicked(boolean wasClosed, View adView) {
        if(!wasClosed) {
            host.poolContext.runLater(new ShowViewTask(this, adView));
        }
    }

}
