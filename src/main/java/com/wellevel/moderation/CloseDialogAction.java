package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

/**
 * Only calls render on the dialog; nothing is sent or cancelled. Serves the close and cancel
 * buttons of the warn, detail and penalty dialogs.
 */
class CloseDialogAction implements PaintHandler {

	final Element dialog;

	CloseDialogAction(Element _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		this.dialog.render();
	}

}
