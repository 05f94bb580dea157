/*
 * Enables the complaint dialog's Send button only while the text area holds at least one
 * non-whitespace character, and re-checks this on every text change. Because the text is trimmed
 * first, input made only of spaces or line breaks keeps the button disabled.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;

class ComplaintTextListener implements TextChangeListener {

	final ComplaintDialog owner;
	final FormButton confirmButton;
	final TextArea textField;

	ComplaintTextListener(ComplaintDialog parent, FormButton cb, TextArea tf) {
		this.owner = parent;
		this.confirmButton = cb;
		this.textField = tf;
	}

	@Override
	public void onChange(Component optionSelector) {
		this.confirmButton.setEnabled(this.textField.getText().trim().length() > 0);
	}

}
