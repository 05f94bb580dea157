/*
 * Task that places an EditTextField's caret after its last character, for example index 3 for
 * "abc".
 */
package com.wellevel.pool.widget;

class MoveCaretToEndRunnable implements Runnable {
	
	final EditTextField field;
	
	MoveCaretToEndRunnable(EditTextField field) {
		this.field = field;
	}

	@Override public void run() {
		field.editText.setSelection(field.editText.getText().length());
	}
}
