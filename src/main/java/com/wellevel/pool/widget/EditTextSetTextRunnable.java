/*
 * Task that replaces the entire contents of an EditTextField's native EditText with the stored
 * text.
 */
package com.wellevel.pool.widget;

class EditTextSetTextRunnable implements Runnable {
	
	final EditTextField field;
	final String text;
	
	EditTextSetTextRunnable(EditTextField field, String text) {
		this.field = field;
		this.text = text;
	}

	@Override public void run() { field.editText.setText(text); }
}
