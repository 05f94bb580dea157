/*
 * Keeps the ban dialog's confirm button enabled only while both the reason spinner and the
 * duration spinner hold a non-null selection. It ignores which component fired the refresh and
 * re-checks both every time. This lets a single instance be registered on both spinners.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.RefreshListener;

class BanValidationListener implements RefreshListener {

	final BanDialog owner;
	final FormButton confirmButton;
	final LocationSpinner reasonChoice;
	final LocationSpinner lengthChoice;

	BanValidationListener(BanDialog parent, FormButton cb, LocationSpinner rc, LocationSpinner lc) {
		this.owner = parent;
		this.confirmButton = cb;
		this.reasonChoice = rc;
		this.lengthChoice = lc;
	}

	@Override
	public void onRefresh(Component optionSelector) {
		this.confirmButton.setEnabled(this.reasonChoice.getSelected() != null
				&& this.lengthChoice.getSelected() != null);
	}

}
