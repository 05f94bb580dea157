/*
 * Keeps the penalty dialog's OK button in step with the reason field: on each text change, OK is
 * enabled only if the trimmed text has any characters.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;

/**
 * Enables OK only when the trimmed reason is non-empty.
 */
class PenaltyReasonListener implements TextChangeListener {

	final PenaltyDialog owner;
	final FormButton confirmButton;
	final TextField textField;

	PenaltyReasonListener(PenaltyDialog parent, FormButton cb, TextField tf) {
		this.owner = parent;
		this.confirmButton = cb;
		this.textField = tf;
	}

	@Override
	public void onChange(Component source) {
		// Whitespace-only input such as "   " trims to length 0, so OK stays disabled.
		this.confirmButton.setEnabled(this.textField.getText().trim().length() > 0);
	}

}
