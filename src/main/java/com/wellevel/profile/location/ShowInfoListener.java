/*
 * Paint handler that sets the owner factory's label to the advice's id, turned into text by string
 * concatenation.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.profile.dto.CoolAdvice;

class ShowInfoListener implements PaintHandler {

	// VARIABLE DECLARATIONS
	final ProfileEditForm owner;
	final CoolAdvice info;

	// CONSTRUCTOR
	ShowInfoListener(final ProfileEditForm owner, final CoolAdvice info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void paint(final Component component) {

		owner.factory.setLabel(info.getId() + "");

	}

}
