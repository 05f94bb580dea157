package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class SetTabBackgroundTask implements Runnable {
	final PaletteColor color;
	final TabContainer owner;

	SetTabBackgroundTask(TabContainer owner,
			PaletteColor color) {
		this.owner = owner;
		this.color = color;
	}

	@Override
	public void run() {
		// host.translateColor turns the palette entry into the int colour Android expects.
		owner.tabHost.setBackgroundColor(owner.host.translateColor(color));
	}

}
