/*
 * Tapping the text field starts the field's delayed focus-and-show-keyboard sequence through
 * showKeyboard.
 */
package com.wellevel.pool.widget;

import android.view.View;

class EditTextClickListener implements View.OnClickListener {
	
	final EditTextField field;
	
	EditTextClickListener(EditTextField field) {
		this.field = field;
	}

	@Override public void onClick(View v) { field.showKeyboard(); }
}
