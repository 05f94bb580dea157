/*
 * Asks a TabContainer's TabHost for input focus as a queued step.
 */
package com.wellevel.pool.layout;

class RequestTabFocusTask implements Runnable {
	final TabContainer owner;

	RequestTabFocusTask(TabContainer owner) {

		this.owner = owner;
	}

	@Override
	public void run() {

		owner.tabHost.requestFocus();
	}
}
