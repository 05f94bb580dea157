/*
 * Runs createView on the UI thread and stores the view for AdViewReadyWaiter.
 */
package com.wellevel.pool.ads;

class AdViewCreateTask implements Runnable {

	final AdProvider owner;

	AdViewCreateTask(AdProvider owner) {
        this.owner = owner;
    }

     public void run() {
        owner.adView = owner.createView();
    }
}
