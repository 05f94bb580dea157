/*
 * Runs AdProvider.destroy; release posts it to the UI thread.
 */
package com.wellevel.pool.ads;

class AdDestroyTask implements Runnable {

	final AdProvider owner;

	AdDestroyTask(AdProvider owner) {
        this.owner = owner;
    }

     public void run() {
        owner.destroy();
    }
}
