/*
 * Click handler for the broadcast dialog's OK button; it wraps the typed text in a
 * BroadcastSendAction, then either runs it or hands it on first.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.model.Task;
import com.wellevel.i18n.Translations;

class BroadcastConfirmListener implements PaintHandler {
	final BroadcastDialog dialog;
	final TextArea nameInput;
	final Element dialogWindow;

	BroadcastConfirmListener(BroadcastDialog dialog, TextArea nameInput, Element dialogWindow) {
		this.dialog = dialog;
		this.nameInput = nameInput;
		this.dialogWindow = dialogWindow;
	}

	@Override
	public void paint(Component component) {
		final String name = nameInput.getText();
		// The typed text fills the %1 slot in the translated prompt, so typing hello puts hello
		// there.
		String message = Translations.translate("DIALOG_BROADCAST_MESSAGE:CONFIRM").replace("%1", name);
		Task task = new BroadcastSendAction(this, name);
		// Ask for confirmation first when no user profile is given
		if (dialog.message == null) {
			// The task is passed along with the prompt and runs only if that call runs it.
			dialog.componentFactory.setSmileyIcon(message, task);
		} else
			task.execute();
	}
}
