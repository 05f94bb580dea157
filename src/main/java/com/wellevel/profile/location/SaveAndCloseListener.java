/*
 * Paint handler that reads one field's value from a panel, passes it through the owner form's
 * apply, change and persist steps, then renders the panel.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.profile.dto.ProfileField;

class SaveAndCloseListener implements PaintHandler {
	
	// VARIABLE DECLARATIONS
	final ProfileEditForm owner;
	final Element panel;
	final ProfileField item;

	// CONSTRUCTOR
	SaveAndCloseListener(final ProfileEditForm owner, final Element panel, final ProfileField item) {
		this.owner = owner;
		this.panel = panel;
		this.item = item;
	}

	@Override
	public void paint(final Component component) {
		
		// The value is read once, and the same object goes to all three steps in this order.
		Object value = owner.readFieldValue(panel, item);
		owner.applyField(item, value);
		owner.applyFieldChange(item, value);
		owner.persistField(item, value);
		panel.render();
		
	}

}
