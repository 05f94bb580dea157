/*
 * Paint handler that disables the triggering component and then has the owner's client call
 * requestCoolMyAdvice for the owner's session and profile data.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class RetryListener implements PaintHandler {
	
	// VARIABLE DECLARATIONS
	final  ProfileEditForm owner;

	// CONSTRUCTOR
	RetryListener(final ProfileEditForm owner) {
		this.owner = owner;
	}

	@Override
	public void paint(Component component) {

		component.setEnabled(false);
		owner.client.requestCoolMyAdvice(owner.profile, owner.profileData);
		
	}

}
