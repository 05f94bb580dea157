/*
 * Task that applies a stored enabled flag to the native EditText inside an EditTextField.
 */
package com.wellevel.pool.widget;

class EditTextEnabledRunnable implements Runnable {

	final EditTextField field;
	final Boolean enabled;
	
	EditTextEnabledRunnable(EditTextField field, Boolean enabled) {
		this.field = field;
		this.enabled = enabled;
	}

	@Override public void run() { field.editText.setEnabled(enabled); }
}
