/*
 * Task that closes the soft keyboard for an EditTextField's window and then drops the field's
 * focus.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

class HideSoftInputRunnable implements Runnable {

	final EditTextField field;
	
	HideSoftInputRunnable(EditTextField field) {
		this.field = field;
	}

	@Override public void run() {

		InputMethodManager mgr = (InputMethodManager) field.context.getSystemService(Context.INPUT_METHOD_SERVICE);
   		mgr.hideSoftInputFromWindow(field.editText.getWindowToken(), 0);
   		
   		try {
   			// Focus is cleared only on releases newer than DONUT; any Exception or VerifyError
   			// from this step is swallowed.
   			if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.DONUT) {
   	   			field.editText.clearFocus();
   			}
   		} catch (VerifyError ex) {}
   		catch (Exception ex) {}
	}
}
