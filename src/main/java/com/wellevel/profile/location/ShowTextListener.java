/*
 * Paint handler that sets the owner factory's label to the fixed text given at construction,
 * whichever component fires it.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class ShowTextListener implements PaintHandler {

	// VARIABLE DECLARATIONS
	final	ProfileEditForm	owner;
	final	String			text;

	// CONSTRUCTOR
	ShowTextListener(final ProfileEditForm owner, final String text) {

		this.owner = owner;
		this.text = text;

	}

	// IMPLEMENT PAINTHANDLER.paint()
	@Override
	public void paint(final Component component) {

		owner.factory.setLabel(text);

	}

}
