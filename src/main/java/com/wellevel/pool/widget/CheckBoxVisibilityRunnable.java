/*
 * Task that shows or hides a CheckBoxField's CheckBox; hidden uses GONE, so the box takes no
 * layout space.
 */
package com.wellevel.pool.widget;

import android.view.View;

class CheckBoxVisibilityRunnable implements Runnable {

	final CheckBoxField field;
	final Boolean visible;
	
	CheckBoxVisibilityRunnable(CheckBoxField field, Boolean visible) {
		this.field = field;
		this.visible = visible;
	}

	@Override public void run() { field.checkBox.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
