package com.wellevel.pool.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.wellevel.client.gui.toolkit.widget.TextActionListener;

class EditTextActionListener implements TextView.OnEditorActionListener {
	
	final EditTextField field;
	final TextActionListener actionListener;
	
	EditTextActionListener(EditTextField field, TextActionListener actionListener) {
		this.field = field;
		this.actionListener = actionListener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
    	boolean result = false;

        // A null event or any non-Enter key returns false, leaving default editor handling. The
        // action runs once per press, on key-down; the matching key-up is consumed as well.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            	if (null != actionListener) actionListener.actionPerformed(field);
            	// Hides the keyboard even when no action listener was given.
            	field.hideKeyboard();
            }
            result = true;
        }

		return result;
	}
}
