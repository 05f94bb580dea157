/*
 * Button handler reporting a non-obscuring load; only the first press reaches the listener.
 */
package com.wellevel.pool.ads;

import android.view.View;

class TestSuccessListener implements View.OnClickListener {

	final TestAd owner;

	TestSuccessListener(TestAd owner) {
        this.owner = owner;
    }

     public void onClick(View v) {
        owner.notifyLoaded(false);
    }
}
