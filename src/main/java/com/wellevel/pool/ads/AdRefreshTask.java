/*
 * Sleeps for params.getLevel() seconds, then resets the owner to the first placement and restarts
 * its waterfall. For example, level 30 waits 30000 ms. An interrupt skips the restart.
 */
package com.wellevel.pool.ads;

import com.wellevel.ads2.AdsParams;

class AdRefreshTask implements Runnable {
	final AdBanner owner;
	final AdsParams params;

	AdRefreshTask(AdBanner owner, AdsParams params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(params.getLevel() * 1000);
			owner.index = 0;
			owner.loadNextPlacement();
		} catch (InterruptedException e) {
		}
	}
}
