/*
 * Makes the tab whose tag equals the given string current; TabContainer.addTab uses component
 * names as the tags.
 */
package com.wellevel.pool.layout;

class SelectTabTask implements Runnable {
	final TabContainer owner;
	final String tag;

	SelectTabTask(TabContainer owner, String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public void run() {
		owner.tabHost.setCurrentTabByTag(tag);
	}
}
