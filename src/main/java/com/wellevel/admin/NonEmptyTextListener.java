/*
 * Keeps the broadcast OK button enabled only while the text area has content other than
 * whitespace.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextArea;

class NonEmptyTextListener implements TextChangeListener {
	final BroadcastDialog dialog;
	final FormButton okButton;
	final TextArea nameInput;

	NonEmptyTextListener(BroadcastDialog dialog, FormButton okButton, TextArea nameInput) {
		this.dialog = dialog;
		this.okButton = okButton;
		this.nameInput = nameInput;
	}

	@Override
	public void onChange(Component component) {
		// Reads nameInput rather than the event component. For example, three spaces trim to
		// length 0 and disable OK, while " hi " enables it.
		okButton.setEnabled(nameInput.getText().trim().length() > 0);
	}
}
