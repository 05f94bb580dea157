/*
 * Shows or hides a ToggleContainer's root layout. Hiding uses INVISIBLE rather than GONE, so the
 * container still keeps its space.
 */
package com.wellevel.pool.layout;

import android.view.View;

class SetToggleVisibleTask implements Runnable {
	final Boolean visible;
	final ToggleContainer owner;

	SetToggleVisibleTask(ToggleContainer owner, Boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}

	@Override
	public void run() {
		owner.root.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
