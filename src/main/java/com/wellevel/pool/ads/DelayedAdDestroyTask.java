/*
 * Runs on its own thread started by AdMobAd.destroy. It sleeps 5 seconds, ignoring interrupts,
 * then asks the client to run an AdViewCleanupTask that destroys the held AdView.
 */
package com.wellevel.pool.ads;

import com.google.android.gms.ads.AdView;

class DelayedAdDestroyTask implements Runnable {

	final AdMobAd owner;
	final AdView adView;

	DelayedAdDestroyTask(AdMobAd owner, AdView adView) {
		this.owner = owner;
        this.adView = adView;
	}

    @Override
     public void run() {
        // wait 5 seconds
        try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
        // then let the client run the cleanup
        owner.context.runLater(new AdViewCleanupTask(this));
    }
}
