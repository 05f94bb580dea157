/*
 * Adds a prepared tab spec to a TabContainer's TabHost and then restyles the new tab's indicator.
 * TabContainer builds the spec and queues this task through its host.
 */
package com.wellevel.pool.layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;

class AddTabTask implements Runnable {
	final TabContainer owner;
	final TabHost.TabSpec tabSpec;

	AddTabTask(TabContainer owner, TabHost.TabSpec spec) {
		this.owner = owner;
		this.tabSpec = spec;
	}

	@Override
	public void run() {
		owner.tabHost.addTab(tabSpec);
		// Halve the new tab's height and place its icon and title side by side.
		try {
			// The tab just added is the tab widget's last child, so index childCount - 1 picks its
			// indicator view.
			View tab = owner.tabHost.getTabWidget().getChildAt(owner.tabHost.getTabWidget().getChildCount() - 1);

			tab.getLayoutParams().height /= 2;

			// The indicator is expected to be a RelativeLayout with the icon at child 0 and the
			// title at child 1. Otherwise the cast or lookups throw, and the catch below leaves
			// the tab as it was added.
			RelativeLayout tabContents = (RelativeLayout) owner.tabHost.getTabWidget().getChildAt(
					owner.tabHost.getTabWidget()
					.getChildCount() - 1);

			View icon = tabContents.getChildAt(0);
			icon.setSoundEffectsEnabled(false);
			
			View title = tabContents.getChildAt(1);

			title.setSoundEffectsEnabled(false);
			
			
			RelativeLayout.LayoutParams imageHolder	= new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageHolder.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			imageHolder.addRule(RelativeLayout.CENTER_VERTICAL);
			icon.setLayoutParams(imageHolder);
			
			RelativeLayout.LayoutParams textHolder	= new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Placing the title RIGHT_OF the icon's id puts the two on one line, both centred
			// vertically.
			textHolder.addRule(RelativeLayout.RIGHT_OF, icon.getId());
			textHolder.addRule(RelativeLayout.CENTER_VERTICAL);
			title.setLayoutParams(textHolder);
		} catch (Exception ignored) {
		}
	}
}
