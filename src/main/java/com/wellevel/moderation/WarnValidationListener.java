/*
 * Re-checks the warn dialog's reason spinner on each refresh and enables OK only while something
 * is selected, so clearing the choice disables it again.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.RefreshListener;

/**
 * Enables OK only while a reason is chosen.
 */
class WarnValidationListener implements RefreshListener {

	final WarnDialog owner;
	final FormButton confirmButton;
	final LocationSpinner reasonChoice;

	WarnValidationListener(WarnDialog parent, FormButton cb, LocationSpinner rc) {
		this.owner = parent;
		this.confirmButton = cb;
		this.reasonChoice = rc;
	}

	@Override
	public void onRefresh(Component optionSelector) {
		// A null from getSelected() means no reason is chosen.
		this.confirmButton.setEnabled(this.reasonChoice.getSelected() != null);
	}

}
