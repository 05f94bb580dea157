/*
 * Supplies a tab's content by returning the one view it was built with, whatever tag the TabHost
 * asks for.
 */
package com.wellevel.pool.layout;

import android.view.View;
import android.widget.TabHost;

class TabViewFactory implements TabHost.TabContentFactory {
	final TabContainer owner;
	final View view;

	TabViewFactory(TabContainer owner, View contentView) {
		this.owner = owner;
		this.view = contentView;
	}

	@Override
	public View createTabContent(String tag) {
		return view;
	}
}
