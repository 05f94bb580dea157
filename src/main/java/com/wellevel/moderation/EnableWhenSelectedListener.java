/*
 * Enables the alert-profile dialog's confirm button only while its spinner holds a non-null
 * selection, re-checked on each refresh from any component. ProfileDoneAction depends on this
 * because it unboxes that selection as a Boolean.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.RefreshListener;

class EnableWhenSelectedListener implements RefreshListener {

	final AlertProfileDialog owner;
	final FormButton confirmButton;
	final LocationSpinner filter;

	EnableWhenSelectedListener(AlertProfileDialog parent, FormButton cb, LocationSpinner fb) {
		this.owner = parent;
		this.confirmButton = cb;
		this.filter = fb;
	}

	@Override
	public void onRefresh(Component optionSelector) {
		this.confirmButton.setEnabled(this.filter.getSelected() != null);
	}

}
