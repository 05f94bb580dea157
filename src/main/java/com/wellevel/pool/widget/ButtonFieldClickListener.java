/*
 * Bridges an Android click to the toolkit: it drops the button's focus, then passes the owning
 * ButtonField to the paint handler.
 */
package com.wellevel.pool.widget;

import android.view.View;

import com.wellevel.a.a.a.settings.PaintHandler;

class ButtonFieldClickListener implements View.OnClickListener {

	final ButtonField field;
	final PaintHandler handler;
	
	ButtonFieldClickListener(ButtonField field, PaintHandler handler) {
		this.field = field;
		this.handler = handler;
	}

	public void onClick(View v) {
    	field.button.clearFocus();
    	handler.paint(field);
    }
}
