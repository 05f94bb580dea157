/*
 * Sets the toggle button to its off image, the one shown while the content panel is displayed.
 */
package com.wellevel.pool.layout;

class ToggleImageTask implements Runnable {
	final ToggleContainer owner;

	ToggleImageTask(ToggleContainer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.toggleButton.setImageBitmap(owner.offImage);
	}
}
