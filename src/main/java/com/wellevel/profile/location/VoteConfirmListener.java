/*
 * Paint handler for the vote dialog's OK button: it renders the root view, then sends the chosen
 * answer through the dialog's profile messenger.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;

class VoteConfirmListener implements PaintHandler {
	
	// VARIABLE DECLARATIONS
	final ProfileVoteDialog owner;
	final Element panel;
	final RadioGroup content;

	// CONSTRUCTOR
	VoteConfirmListener(ProfileVoteDialog owner, Element panel, RadioGroup content) {
		this.owner = owner;
		this.panel = panel;
		this.content = content;
	}

	@Override
	public void paint(Component component) {
		panel.render();
		// The options were added with Boolean values, so the cast holds for either answer, and a
		// null selection is passed on as null.
		Boolean selection = (Boolean) content.getSelected();
		owner.client.setCoolMyAdvice(owner.profile, owner.profileData, selection);
	}

}
