/*
 * Task that replaces the label text shown beside a CheckBoxField's native CheckBox.
 */
package com.wellevel.pool.widget;

class CheckBoxSetTextRunnable implements Runnable {
	
	final CheckBoxField field;
	final String text;
	
	CheckBoxSetTextRunnable(CheckBoxField field, String text) {
		this.field = field;
		this.text = text;
	}

	@Override public void run() { field.checkBox.setText(text); }
}
