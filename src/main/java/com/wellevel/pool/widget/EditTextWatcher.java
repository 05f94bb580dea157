/*
 * Adapts Android text watching to the toolkit: only afterTextChanged forwards, calling the change
 * listener with the owning EditTextField once an edit is applied.
 */
package com.wellevel.pool.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;

class EditTextWatcher implements TextWatcher {
	
	final EditTextField field;
	final TextChangeListener changeListener;
	
	EditTextWatcher(EditTextField field, TextChangeListener changeListener) {
		this.field = field;
		this.changeListener = changeListener;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	/**
	 * Also fires for text set in code, such as by EditTextSetTextRunnable.
	 */
	public void afterTextChanged(Editable s) { changeListener.onChange(field); }
}
