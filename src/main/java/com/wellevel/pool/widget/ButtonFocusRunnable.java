/*
 * Task that asks a ButtonField's native button to take focus.
 */
package com.wellevel.pool.widget;

class ButtonFocusRunnable implements Runnable {

	final ButtonField field;
	
	ButtonFocusRunnable(ButtonField field) {
		this.field = field;
	}

	@Override public void run() { field.button.requestFocus(); }
}
