/*
 * Flips a ToggleContainer between its content and overlay panels on each click, swaps the button
 * image and tells the container's ButtonHandler which side is now active.
 */
package com.wellevel.pool.layout;

import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.a.a.a.settings.MouseButton;

class ToggleClickListener implements View.OnClickListener {
	final ToggleContainer owner;
	ToggleClickListener(ToggleContainer owner) {
		this.owner = owner;
		this.side = MouseButton.LEFT;
	}
	private MouseButton side;

	@Override
	public void onClick(View v) {
		// Root child 1 is the panel currently shown; child 0 is the button column, which stays in
		// place.
		owner.root.removeViewAt(1);
		LinearLayout newChild = null;
		switch (side) {
			case LEFT:
				owner.toggleButton.setImageBitmap(owner.onImage);
				newChild = owner.overlayPanel;
				side = MouseButton.RIGHT;
				break;
			case RIGHT:
				owner.toggleButton.setImageBitmap(owner.offImage);
				newChild = owner.contentPanel;
				side = MouseButton.LEFT;
				break;
		}

		owner.root.addView(newChild);
		// The handler gets the side after the switch, so RIGHT means the overlay is now shown.
		owner.listener.onButton(owner, side);

	}
}
