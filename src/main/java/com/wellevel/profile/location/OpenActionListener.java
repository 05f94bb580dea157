/*
 * Paint handler that disables its button and then opens a ModerationDialog built from the owner
 * form's factory, session, client context and profile data.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;

class OpenActionListener implements PaintHandler {

	// VARIABLE DECLARATIONS
	private final ProfileEditForm owner;
	private final FormButton form;

	// CONSTRUCTOR
	OpenActionListener(final ProfileEditForm owner, final FormButton form) {
		this.owner = owner;
		this.form = form;
	}

	// IMPLEMENT PAINTHANDLER.paint()
	@Override
	public void paint(final Component component) {

		// Disabling comes first, so the button is already off while the dialog is open.
		form.setEnabled(false);

		// open dialogue
		new ModerationDialog(owner.factory, owner.profile, owner.context, owner.profileData).open();

	}

}
