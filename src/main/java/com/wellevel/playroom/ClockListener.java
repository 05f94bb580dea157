/*
 * Menu item action that declines the pending offer through the panel of its owning
 * PlayroomMenuListener; the clicked component and menu item are ignored.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;

/*package*/ class ClockListener implements ItemAction {
	
	
	
	/*package*/ final PlayroomMenuListener owner;
	
	
	
	/*package*/ ClockListener(
	final PlayroomMenuListener owner
	) {
		this.owner = owner;
	}
	
	@Override
	public void perform(
	Component source,
	MenuItem item
	) {
		owner.panel.declineOffer();
	}
}
