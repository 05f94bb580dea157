/*
 * Task that shows or hides a ButtonField's button; hidden means GONE, so it frees its layout
 * space, and a null flag fails on unboxing.
 */
package com.wellevel.pool.widget;

import android.view.View;

class ButtonVisibilityRunnable implements Runnable {
	
	final ButtonField field;
	final Boolean visible;
	
	ButtonVisibilityRunnable(ButtonField field, Boolean visible) {
		this.field = field;
		this.visible = visible;
	}

	@Override public void run() { field.button.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
