package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widgets.ChangeListener;
import com.wellevel.client.gui.toolkit.widgets.Component;
import com.wellevel.client.gui.toolkit.widgets.FormButton;
import com.wellevel.client.gui.toolkit.widgets.TextField;

class NonEmptyTextListener implements ChangeListener {
	final BroadcastDialog dialog;
	final FormButton okButton;
	final TextField nameInput;

	NonEmptyTextListener(BroadcastDialog dialog, FormButton okButton, TextField nameInput) {
		this.dialog = dialog;
		this.okButton = okButton;
		this.nameInput = nameInput;
	}

	@Override
	public void onChange(Component component) {
		// Whitespace-only input counts as empty, so "   " keeps OK disabled and " a " enables it.
		// Clearing the field disables it again.
		okButton.setEnabled(nameInput.getText().trim().length() > 0);
	}
}
