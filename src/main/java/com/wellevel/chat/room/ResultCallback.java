/*
 * Callback that receives the chosen menu group and menu item.
 */
package com.wellevel.chat.room;

import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;

public interface ResultCallback {
	void onResult(MenuGroup group, MenuItem menuItem);
}
