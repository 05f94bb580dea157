package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * On a click, calls render() on the dialog it was given and does nothing else.
 */
class CanceledViewCloseListener implements PaintHandler {
	final ModerationCancelDialog owner;
	final Element dialog;
	
	CanceledViewCloseListener(
			ModerationCancelDialog owner,
			Element dialog
	) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void paint(Component component) {
		dialog.render();
	}
}
