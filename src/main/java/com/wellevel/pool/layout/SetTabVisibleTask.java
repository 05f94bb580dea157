/*
 * Shows or hides a TabContainer's TabHost. Hiding uses INVISIBLE rather than GONE, so the hidden
 * tabs still keep their space in the layout.
 */
package com.wellevel.pool.layout;

import android.view.View;

class SetTabVisibleTask implements Runnable {
	final Boolean visible;
	final TabContainer owner;

	SetTabVisibleTask(TabContainer owner, Boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}

	@Override
	public void run() {
		owner.tabHost.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
