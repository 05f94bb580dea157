package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class SetToggleBackgroundTask implements Runnable {
	final PaletteColor color;
	final ToggleContainer owner;

	SetToggleBackgroundTask(ToggleContainer owner,
			PaletteColor color) {
		this.owner = owner;
		this.color = color;
	}

	@Override
	public void run() {
		// host.translateColor turns the palette entry into the int colour Android expects.
		owner.root.setBackgroundColor(owner.host.translateColor(color));
	}
}
