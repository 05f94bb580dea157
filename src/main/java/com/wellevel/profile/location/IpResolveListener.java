/*
 * Paint handler that builds a resolve address from a fixed template and the advice's title, then
 * hands it to the owner form's factory through setStyleName.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.profile.dto.CoolAdvice;

class IpResolveListener implements PaintHandler {

	// VARIABLE DECLARATIONS
	private final ProfileEditForm owner;
	private final CoolAdvice info;

	// CONSTRUCTOR
	IpResolveListener(final ProfileEditForm owner, final CoolAdvice info) {
		this.owner = owner;
		this.info = info;
	}

	// IMPLEMENT PAINTHANDLER.paint()
	@Override
	public void paint(Component component) {

		String ipResolve = "http://app-host.example/app/resolve_ip?ip=%1";
		// Every %1 is replaced with the title, and a null title makes String.replace throw
		// NullPointerException.
		ipResolve = ipResolve.replace("%1", info.getTitle());
		owner.factory.setStyleName(ipResolve);

	}

}
