/*
 * Task that replaces the label of a ButtonField's native button with the stored text.
 */
package com.wellevel.pool.widget;

class ButtonSetTextRunnable implements Runnable {
	
	final ButtonField field;
	final String text;
	
	ButtonSetTextRunnable(ButtonField field, String text) {
		this.field = field;
		this.text = text;
	}

	@Override public void run() { field.button.setText(text); }
}
