/*
 * Button handler that reports a load failure through notifyFailed on every press.
 */
package com.wellevel.pool.ads;

import android.view.View;

class TestFailureListener implements View.OnClickListener {

	final TestAd owner;

	TestFailureListener(TestAd owner) {
        this.owner = owner;
    }

     public void onClick(View v) {
        owner.notifyFailed();
    }
}
