/*
 * Shows a received broadcast in the client's root view. The view has a header row with the
 * wellevel icon and an explanation, the message text below it, and an OK button whose
 * MessageOkListener calls render on that root view. It makes no server calls and keeps no state
 * beyond the factory and the text.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.ComponentWrapper;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;

public class MessageReceivedDialog {

	private ClientBase componentFactory;
	private String text;

	public MessageReceivedDialog(ClientBase componentFactory, String text) {
		this.componentFactory = componentFactory;
		this.text = text;
	}

	public void show() {
		Element root = componentFactory.getRootView();
		// The same translated explanation key is used for the root view's label and for the header
		// label text.
		root.setLabel(Translations.translate("DIALOG_MESSAGE_BROADCASTED:EXPLAIN"));
		ComponentContainer content = componentFactory.createBoundContainer(Orientation.VERTICAL);

		ComponentWrapper row = componentFactory.createWrapper(Orientation.HORIZONTAL);
		content.addComponent(row);
		Drawable icon = componentFactory.createDrawable();
		icon.setIcon(componentFactory.createIcon("wellevel"));
		row.addComponentWithData(icon, Side.LEFT);
		Label explain = componentFactory.createLabel();
		explain.setText(Translations.translate("DIALOG_MESSAGE_BROADCASTED:EXPLAIN"));
		row.addComponentWithData(explain, Side.CENTER);

		Label messageLabel = componentFactory.createLabel();
		// The text is shown as given, without translation or trimming.
		messageLabel.setText(text);
		content.addComponent(messageLabel);
		FormButton okButton = componentFactory.createFormButton(FontSize.NORMAL);
		okButton.setText(AppConfig.getCommonString(CommonString.OK));
		okButton.setPaintHandler(new MessageOkListener(this, root));
		content.addComponent(okButton);
		// The content is wrapped in a container before it is set on the root, then laid out.
		root.setStyle(componentFactory.createContainer(content));
		root.layout();
	}
}
