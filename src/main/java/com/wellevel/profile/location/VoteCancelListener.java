/*
 * Paint handler for the vote dialog's Cancel button: it renders the dialog's root view and sends
 * nothing to the messenger.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class VoteCancelListener implements PaintHandler {
	
	// VARIABLE DECLARATIONS
	final ProfileVoteDialog owner;
	final Element panel;

	// CONSTRUCTOR
	VoteCancelListener(final ProfileVoteDialog owner, final Element panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void paint(Component component) {
		
		panel.render();
		
	}

}
