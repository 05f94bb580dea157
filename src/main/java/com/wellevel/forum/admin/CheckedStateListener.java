/*
 * Ties a button's enabled state to a radio group. On each refresh, the button is enabled only
 * while the group has a selection.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;

class CheckedStateListener implements RefreshListener {
	final ForumAdminPanel controller;
	final RadioGroup valueSource;
	final FormButton checkBox;
	
	CheckedStateListener(
			ForumAdminPanel controller,
			FormButton checkBox,
			RadioGroup valueSource
	) {
		this.controller = controller;
		this.checkBox = checkBox;
		this.valueSource = valueSource;
	}
	
	@Override
	public void onRefresh(Component component) {
		// A null from getSelected means nothing is chosen, so the button is disabled. Choosing any
		// option enables it on the next refresh.
		checkBox.setEnabled(valueSource.getSelected() != null);
	}
}
