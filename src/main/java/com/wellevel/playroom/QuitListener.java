/*
 * Menu item action that makes the owning listener's panel send a room join; the component and menu
 * item passed in play no part.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;

/*package*/ class QuitListener implements ItemAction {
	
	
	
	/*package*/ final PlayroomMenuListener owner;
	
	
	
	/*package*/ QuitListener(
	final PlayroomMenuListener owner
	) {
		this.owner = owner;
	}
	
	@Override
	public void perform(
	Component source,
	MenuItem item
	) {
		owner.panel.sendRoomJoin();
	}
}
