/*
 * Task that shows or hides an EditTextField's EditText; hidden uses GONE, removing it from layout,
 * and a null flag fails on unboxing.
 */
package com.wellevel.pool.widget;

import android.view.View;

class EditTextVisibilityRunnable implements Runnable {

	final EditTextField field;
	final Boolean visible;
	
	EditTextVisibilityRunnable(EditTextField field, Boolean visible) {
		this.field = field;
		this.visible = visible;
	}

	@Override public void run() { field.editText.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
