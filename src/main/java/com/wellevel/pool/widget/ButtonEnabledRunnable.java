/*
 * Task that applies a stored enabled flag to a ButtonField's native Android button when run.
 */
package com.wellevel.pool.widget;

class ButtonEnabledRunnable implements Runnable {

	final ButtonField field;
	final Boolean enabled;
	
	ButtonEnabledRunnable(ButtonField field, Boolean enabled) {
		this.field = field;
		this.enabled = enabled;
	}

	@Override public void run() { field.button.setEnabled(enabled); }
}
