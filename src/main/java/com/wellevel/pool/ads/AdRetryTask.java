/*
 * Waits delaySeconds, then calls the owner's listener with the loaded flag, passing the owner's
 * container only when loaded is false and null otherwise. The wait uses long arithmetic, and an
 * interrupt shortens it without cancelling the callback.
 */
package com.wellevel.pool.ads;

class AdRetryTask implements Runnable {
	final InterstitialAdLayout owner;
	final Integer delaySeconds;
	final boolean loaded;

	AdRetryTask(InterstitialAdLayout owner, Integer delaySeconds, boolean loaded) {
		this.owner = owner;
		this.delaySeconds = delaySeconds;
		this.loaded = loaded;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L * delaySeconds);
		} catch (InterruptedException e) {
		}
		if (loaded) {
			owner.listener.onAdClicked(loaded, null);
		} else {
			owner.listener.onAdClicked(loaded, owner.container);
		}
	}
}
