/*
 * Send handler of the complaint dialog. It passes the session, the ban record and the text area's
 * content to the moderation client's complain call, then renders the dialog. The text is sent
 * untrimmed; ComplaintTextListener only enables the button when the text is not blank.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class SendComplaintAction implements PaintHandler {

	final ComplaintDialog owner;
	final TextArea reasonField;
	final Element dialog;

	SendComplaintAction(ComplaintDialog parent, TextArea tf, Element _dialog) {
		this.owner = parent;
		this.reasonField = tf;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		String comment = this.reasonField.getText();

		this.owner.moderatorAccount.complain(this.owner.session, this.owner.complaint, comment);

		this.dialog.render();
	}

}
