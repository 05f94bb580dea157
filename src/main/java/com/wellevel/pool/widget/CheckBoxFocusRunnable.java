/*
 * Task that asks a CheckBoxField's native checkbox to take focus.
 */
package com.wellevel.pool.widget;

class CheckBoxFocusRunnable implements Runnable {

	final CheckBoxField field;
	
	CheckBoxFocusRunnable(CheckBoxField field) {
		this.field = field;
	}

	@Override public void run() { field.checkBox.requestFocus(); }
}
