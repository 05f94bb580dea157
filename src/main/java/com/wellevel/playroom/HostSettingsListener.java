/*
 * Menu item action that opens the settings on the owning listener's panel, but only when the three
 * checks below all pass.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;

/*package*/ class HostSettingsListener implements ItemAction {
	
	
	
	/*package*/ final PlayroomMenuListener owner;
	
	
	
	/*package*/ HostSettingsListener(
	final PlayroomMenuListener owner
	) {
		this.owner = owner;
	}
	
	@Override
	public void perform(
	Component source,
	MenuItem item
	) {
		// The form must mark this client as host, no game may be ongoing, and settings must be
		// stored; IS_HOST must be present, since its Boolean is unboxed.
		if (
			(Boolean)owner.panel.form.getAttributes().get("IS_HOST")
			&& !owner.panel.isGameOngoing(owner.panel.form)
			&& owner.panel.form.getAttributes().get("PLAYROOM_SETTINGS")!=null
		) {owner.panel.showSettings();}
	}
}
