/*
 * Click handler for the picture-proof icon. It turns the entry's proof bytes into an icon through
 * the component factory and shows it in an InfoDialog titled with the target user's name.
 * ModerationPanel attaches it only to entries whose proof is non-null.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.moderation.data.ModerationEntry;
import com.wellevel.chat.panel.InfoDialog;

class PornPictureAction implements PaintHandler {

	final ModerationPanel panel;
	final ModerationEntry entry;

	PornPictureAction(ModerationPanel parent, ModerationEntry entry) {
		this.panel = parent;
		this.entry = entry;
	}

	@Override
	public void paint(Component clickEvent) {
		TextIcon _icon = this.panel.componentFactory
				.createIconFromBytes(this.entry.getProof());
		InfoDialog _dialog = new InfoDialog(this.panel.componentFactory,
				this.entry.getTarget().getName(), _icon);
		_dialog.show();
	}

}
