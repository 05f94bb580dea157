/*
 * Refresh listener that ties a form button's enabled state to a location spinner. Each refresh
 * enables the button only while the spinner has a selection.
 */
package com.wellevel.chat.room;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.RefreshListener;

class EnableWhenSelectedListener implements RefreshListener {
	
	final RoomPanel owner;
	final FormButton button;
	final LocationSpinner selection;

	EnableWhenSelectedListener(RoomPanel owner, FormButton button, LocationSpinner selection) {
		this.owner = owner;
		this.button = button;
		this.selection = selection;
	}

	@Override
	public void onRefresh(Component component) {
		// A null selection disables the button, and the refreshed component passed in is ignored.
		button.setEnabled(selection.getSelected() != null);
	}

}
