/*
 * Keeps the cancel dialog's OK button in step with its reason field: each text change recomputes
 * whether the button may be pressed.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;

/**
 * Enables OK only while the reason, trimmed, is not empty.
 */
class CancelReasonChangeListener implements TextChangeListener {
	final ModerationCancelDialog owner;
	final FormButton okButton;
	final TextField reason;
	
	CancelReasonChangeListener(
			ModerationCancelDialog owner,
			FormButton okButton,
			TextField reason
	) {
		this.owner = owner;
		this.okButton = okButton;
		this.reason = reason;
	}

	@Override
	public void onChange(Component component) {
		// Because the text is trimmed first, a reason of only spaces, such as "   ", counts as
		// empty and keeps OK disabled.
		okButton.setEnabled(reason.getText().trim().length() > 0);
	}
}
