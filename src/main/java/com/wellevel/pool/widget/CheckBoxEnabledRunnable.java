/*
 * Task that applies a stored enabled flag to the native CheckBox inside a CheckBoxField.
 */
package com.wellevel.pool.widget;

class CheckBoxEnabledRunnable implements Runnable {

	final CheckBoxField field;
	final Boolean enabled;
	
	CheckBoxEnabledRunnable(CheckBoxField field, Boolean enabled) {
		this.field = field;
		this.enabled = enabled;
	}

	@Override public void run() { field.checkBox.setEnabled(enabled); }
}
