/*
 * Destroys the AdView held by a DelayedAdDestroyTask; it is run through the client's runLater.
 */
package com.wellevel.pool.ads;

class AdViewCleanupTask implements Runnable {

	final DelayedAdDestroyTask task;

	AdViewCleanupTask(DelayedAdDestroyTask task) {
        this.task = task;
    }

     public void run() {
        task.adView.destroy();
     }
}
