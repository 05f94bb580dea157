/*
 * Paint handler that responds to its paint callback by rendering again the panel element it was
 * given at construction.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

class CloseListener implements PaintHandler {
	
	// VARIABLE DECLARATIONS
	final ProfileEditForm owner;
	final Element panel;

	// CONSTRUCTOR
	CloseListener(final ProfileEditForm owner, final Element panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void paint(Component component) {
		
		panel.render();
		
	}

}
