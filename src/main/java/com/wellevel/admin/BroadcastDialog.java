/*
 * Builds the broadcast message dialog in the client's root view and wires its three listeners to
 * it. The optional UserProfile is shown at the top. BroadcastConfirmListener also uses it to
 * decide whether a prompt comes first, and BroadcastSendAction sends it along with the text.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

public class BroadcastDialog {

	ClientBase componentFactory;
	Session connection;
	AdminBridge protocol;
	/**
	 * May be null; then no name label is added and the send goes through the confirmation prompt.
	 */
	UserProfile message;

	public BroadcastDialog(ClientBase componentFactory, Session connection, GameClient client, UserProfile message) {
		this.componentFactory = componentFactory;
		this.connection = connection;
		this.protocol = client.getAdminBridge();
		this.message = message;
	}

	public void show() {
		Element root = componentFactory.getRootView();
		root.setLabel(Translations.translate("DIALOG_BROADCAST_MESSAGE:BROADCAST_MESSAGE"));
		ComponentContainer content = componentFactory.createWrapper(Orientation.VERTICAL);

		if (message != null) {
			Label messageLabel = componentFactory.createLabel();
			messageLabel.setText(message.getName());
			content.addComponentWithData(messageLabel, Side.TOP);
		}
		final TextArea nameInput = componentFactory.createTextArea();
		content.addComponentWithData(nameInput, Side.CENTER);
		// Fixed container sized for the two buttons.
		ComponentContainer buttons = componentFactory.createFixedContainer(2);
		content.addComponentWithData(buttons, Side.BOTTOM);
		final FormButton okButton = componentFactory.createFormButton(FontSize.NORMAL);
		okButton.setText(AppConfig.getCommonString(CommonString.OK));
		// OK starts disabled; NonEmptyTextListener enables it once the text area holds non-blank
		// text, so an empty message can't be confirmed.
		okButton.setEnabled(false);
		okButton.setPaintHandler(new BroadcastConfirmListener(this, nameInput, root));
		buttons.addComponent(okButton);
		FormButton cancelButton = componentFactory.createFormButton(FontSize.NORMAL);
		cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancelButton.setPaintHandler(new BroadcastCancelListener(this, root));
		buttons.addComponent(cancelButton);
		nameInput.addTextChangeListener(new NonEmptyTextListener(this, okButton, nameInput));
		// The content is set on the root and laid out only after every component and listener is
		// attached.
		root.setStyle(content);
		root.layout();
	}
}
