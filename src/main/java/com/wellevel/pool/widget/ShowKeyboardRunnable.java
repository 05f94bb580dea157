/*
 * Focuses an EditTextField's view, ignoring any exception, then posts ShowSoftInputRunnable to
 * that view to open the keyboard.
 */
package com.wellevel.pool.widget;

class ShowKeyboardRunnable implements Runnable {
	
	final EditTextField field;
	
	ShowKeyboardRunnable(EditTextField field) {
		this.field = field;
	}

	@Override public void run() {
		try { field.editText.requestFocus(); }
		catch(Exception ex) {}

  		field.editText.post(new ShowSoftInputRunnable(this));
	}
}
