/*
 * Removes every tab from a TabContainer's TabHost when its queued clear runs.
 */
package com.wellevel.pool.layout;

class ClearTabsTask implements Runnable {
	final TabContainer owner;

	ClearTabsTask(TabContainer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.tabHost.clearAllTabs();
	}
}
