/*
 * Asks a ToggleContainer's root layout for input focus as a queued step.
 */
package com.wellevel.pool.layout;

class ToggleRequestFocusTask implements Runnable {
	final ToggleContainer owner;

	ToggleRequestFocusTask(ToggleContainer owner) {

		this.owner = owner;
	}

	@Override
	public void run() {
		owner.root.requestFocus();
	}
}
