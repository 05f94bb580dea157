/*
 * Paint handler that disables the component it was triggered on and then asks the context's
 * profile messenger to request the owner's profile with its profile data.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class PersistListener implements PaintHandler {

	// VARIABLE DECLARATIONS
	private final ProfileEditForm owner;

	// CONSTRUCTOR
	PersistListener(final ProfileEditForm owner) {
		this.owner = owner;
	}

	@Override
	public void paint(final Component component) {
		component.setEnabled(false);
		owner.context.getProfileMessenger().requestProfile(owner.profile, owner.profileData);
	}
}
