/*
 * Task that sets the checked state of a CheckBoxField's native CheckBox; a null flag fails on
 * unboxing.
 */
package com.wellevel.pool.widget;

class CheckBoxSetCheckedRunnable implements Runnable {

	final CheckBoxField field;
	final Boolean checked;
	
	CheckBoxSetCheckedRunnable(CheckBoxField field, Boolean checked) {
		this.field = field;
		this.checked = checked;
	}

	@Override public void run() { field.checkBox.setChecked(checked); }
}
