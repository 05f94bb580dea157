/*
 * Forwards TabHost tab changes to an UpdateListener as the matching child component, found by
 * comparing each child's name with the tab id.
 */
package com.wellevel.pool.layout;

import android.widget.TabHost;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.UpdateListener;

class TabChangeHandler implements TabHost.OnTabChangeListener {
	final TabContainer owner;
	final UpdateListener listener;

	TabChangeHandler(TabContainer owner, UpdateListener handler) {
		this.owner = owner;
		this.listener = handler;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab changes made while a tab is being added are ignored.
		if (!owner.ready)
			return;
		// Tab ids come from component names in TabContainer.addTab. Only the first match is
		// reported, and an id that matches no child reports nothing.
		for (Component node : owner.children) {
			if (node.getName().equals(tabId)) {
				this.listener.onUpdate(node);
				return;
			}
		}
	}
}
