/*
 * Menu item action that makes the owning listener's panel accept the pending offer; the component
 * and menu item passed in play no part.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;

/*package*/ class ReadyListener implements ItemAction {
	
	
	
	/*package*/ final PlayroomMenuListener owner;
	
	
	
	/*package*/ ReadyListener(
	final PlayroomMenuListener owner
	) {
		this.owner = owner;
	}
	
	@Override
	public void perform(
	Component source,
	MenuItem item
	) {
		owner.panel.acceptOffer();
	}
}
