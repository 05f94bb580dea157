/*
 * Last step of the show-keyboard chain: asks the InputMethodManager to open the soft keyboard for
 * the EditText reached through the ShowKeyboardRunnable that posted it.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
	
	final ShowKeyboardRunnable runnable;
	
	ShowSoftInputRunnable(ShowKeyboardRunnable runnable) {
		this.runnable = runnable;
	}

	@Override public void run() {
		InputMethodManager mgr = (InputMethodManager) runnable.field.context.getSystemService(Context.INPUT_METHOD_SERVICE);
  		mgr.showSoftInput(runnable.field.editText, 0);
	}
}
