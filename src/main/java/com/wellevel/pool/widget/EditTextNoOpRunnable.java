/*
 * Runnable holding an EditTextField whose run method does nothing.
 */
package com.wellevel.pool.widget;

class EditTextNoOpRunnable implements Runnable {

	final EditTextField field;
	
	EditTextNoOpRunnable(EditTextField field) {
		this.field = field;
	}

	@Override public void run() {}
}
