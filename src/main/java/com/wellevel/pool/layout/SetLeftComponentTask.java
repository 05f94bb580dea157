/*
 * Replaces whatever ToggleContainer's content panel shows with the native view of the given
 * component. Clearing the panel first keeps it to a single child.
 */
package com.wellevel.pool.layout;

import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Component;

class SetLeftComponentTask implements Runnable {
	final ToggleContainer owner;
	final Component component;

	SetLeftComponentTask(ToggleContainer owner, Component component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public void run() {
		owner.contentPanel.removeAllViews();
		owner.contentPanel.addView((View) component.getNativeView());
	}
}
