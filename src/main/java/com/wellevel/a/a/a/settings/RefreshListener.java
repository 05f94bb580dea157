/*
 * Called with the toolkit widget being refreshed.
 */
package com.wellevel.a.a.a.settings;

public interface RefreshListener {
	public void onRefresh(com.wellevel.client.gui.toolkit.widget.Component widget);
}
