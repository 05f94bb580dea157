/*
 * Button handler that reports an ad open through notifyOpened on every press.
 */
package com.wellevel.pool.ads;

import android.view.View;

class TestClickListener implements View.OnClickListener {

	final TestAd owner;

	TestClickListener(TestAd owner) {
        this.owner = owner;
    }

     public void onClick(View v) {
        owner.notifyOpened();
    }
}
