/*
 * Replaces whatever ToggleContainer's overlay panel shows with the given component's native view.
 * The overlay panel is the one displayed while the toggle is on its RIGHT side.
 */
package com.wellevel.pool.layout;

import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Component;

class SetRightComponentTask implements Runnable {
	final ToggleContainer owner;
	final Component component;

	SetRightComponentTask(ToggleContainer owner, Component component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public void run() {
		owner.overlayPanel.removeAllViews();
		owner.overlayPanel.addView((View) component.getNativeView());
	}
}
