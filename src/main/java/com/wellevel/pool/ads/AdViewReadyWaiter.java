/*
 * Polls every millisecond, ignoring interrupts, until AdViewCreateTask sets the provider's adView
 * field. It then passes that view to the callback on this same background thread.
 */
package com.wellevel.pool.ads;

class AdViewReadyWaiter implements Runnable {

	final AdProvider owner;
	final AdViewCallback callback;

	AdViewReadyWaiter(AdProvider owner, AdViewCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

     public void run() {
        // wait for the view
        while (owner.adView == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }
        // then call the callback
        callback.onViewReady(owner.adView);
    }
}
