/*
 * Builds the new-mail form and drives its send cycle. buildPanel names every widget, and all later
 * methods reach the widgets by name through session.findElement, so the panel must exist before
 * they run. Each text change runs onChange, which enables OK only when recipient, subject and body
 * are non-blank and no send is in flight. send sets the SENDING attribute and calls the mail
 * controller; onSent, showSendError or reset later clear it. The THREAD attribute links a reply to
 * its thread and is shared with MailReaderPanel, which creates a fresh composer on the same
 * session to prepare replies.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.chat.panel.LoginDialog;
import com.wellevel.chat.panel.NicknameCallback;
import com.wellevel.client.GameClient;
import com.wellevel.client.login.LimitConstants;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;
import com.wellevel.mail.model.MailError;

public class MailComposer implements TextChangeListener, PaintHandler, NicknameCallback
{
	private ClientBase uiFactory;
	private GameClient tabContext;
	private MailController pager;
	private com.wellevel.common.session.Session controller;
	private com.wellevel.a.a.a.settings.Session session;

	public MailComposer(ClientBase uiFactory, GameClient tabContext,
		com.wellevel.common.session.Session controller, com.wellevel.a.a.a.settings.Session session)
	{
		this.uiFactory = uiFactory;
		this.tabContext = tabContext;
		// The mail controller comes from the game client, so the reader panel and list tabs use
		// the same one.
		this.pager = tabContext.getMailController();
		this.controller = controller;
		this.session = session;
	}

	/**
	 * Widget names set here are the lookup keys used by onChange, send, reset, prepareReply and
	 * setRecipient; renaming one here means renaming it there too.
	 */
	public Component buildPanel()
	{
		ComponentContainer mainPanel = uiFactory.createWrapper(Orientation.VERTICAL);

		ComponentContainer toPanel = uiFactory.createBoundContainer(Orientation.VERTICAL);
		mainPanel.addComponentWithData(toPanel, Side.TOP);

		Label toLabel = uiFactory.createLabel();
		toLabel.setText(Translations.translate("PAN_MAIL_NEW:SEND_TO"));
		toPanel.addComponent(toLabel);

		ComponentContainer recipientRow = uiFactory.createWrapper(Orientation.HORIZONTAL);
		toPanel.addComponent(recipientRow);

		TextField recipientField = uiFactory.createTextField(FontSize.NORMAL);
		recipientField.setMaxLength(LimitConstants.LONG_ROUNDS);
		recipientField.setName("TXT_NEW_TOLOGIN");
		// The same listener goes on all three inputs, so any edit recomputes whether OK is
		// enabled.
		recipientField.addTextChangeListener(this);
		recipientRow.addComponentWithData(recipientField, Side.CENTER);

		Button loginSelector = uiFactory.createButton(FontSize.NORMAL);
		loginSelector.setName("BTN_LOGIN_SELECTOR");
		loginSelector.setIcon(uiFactory.createIcon("meet"));
		// Clicks on this button and on both form buttons arrive in paint, which tells them apart
		// by name.
		loginSelector.setPaintHandler(this);
		recipientRow.addComponentWithData(loginSelector, Side.RIGHT);

		Label subjectLabel = uiFactory.createLabel();
		subjectLabel.setText(Translations.translate("PAN_MAIL_NEW:SUBJECT"));
		toPanel.addComponent(subjectLabel);
		TextField subjectField = uiFactory.createTextField(FontSize.NORMAL);
		subjectField.setMaxLength(50);
		subjectField.setName("TXT_NEW_SUBJECT");
		subjectField.addTextChangeListener(this);
		toPanel.addComponent(subjectField);

		Label messageLabel = uiFactory.createLabel();
		messageLabel.setText(Translations.translate("PAN_MAIL_NEW:MESSAGE"));
		toPanel.addComponent(messageLabel);

		TextArea bodyField = uiFactory.createTextArea();
		bodyField.setMaxLength(2000);
		bodyField.setName("TXT_NEW_TEXT");
		bodyField.addTextChangeListener(this);
		mainPanel.addComponentWithData(bodyField, Side.CENTER);

		ComponentContainer buttonRow = uiFactory.createFixedContainer(2);
		mainPanel.addComponentWithData(buttonRow, Side.BOTTOM);
		FormButton okButton = uiFactory.createFormButton(FontSize.NORMAL);
		okButton.setName("BTN_NEW_OK");
		okButton.setText(AppConfig.getCommonString(CommonString.OK));
		// OK starts disabled because the form starts empty; onChange is what enables it.
		okButton.setEnabled(false);
		okButton.setPaintHandler(this);
		buttonRow.addComponent(okButton);
		FormButton cancelButton = uiFactory.createFormButton(FontSize.NORMAL);
		cancelButton.setName("BTN_NEW_CANCEL");
		cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancelButton.setPaintHandler(this);
		buttonRow.addComponent(cancelButton);

		return uiFactory.createContainer(mainPanel);
	}

	@Override
	@SuppressWarnings("ConvertToStringSwitch")
	public void paint(Component component)
	{
		// Names not matched below are ignored. The login selector dialog gets this composer as its
		// callback, so the chosen nickname comes back through onNicknameChosen.
		if (component.getName().equals("BTN_NEW_OK")) {
			send();
		}
		else if (component.getName().equals("BTN_NEW_CANCEL")) {
			cancel();
		}
		else if (component.getName().equals("BTN_LOGIN_SELECTOR")) {
			LoginDialog selector
				= new LoginDialog(uiFactory, controller, tabContext, session, this,
					"select recipient");
			selector.buildLayout();
		}
	}

	@Override
	public void onNicknameChosen(String nickname)
	{
		((TextField) session.findElement("TXT_NEW_TOLOGIN")).setText(nickname);
	}

	private void send()
	{
		// Values are trimmed before sending. threadId is null for a new mail because reset and
		// clearThreadId store null under THREAD.
		String recipient = ((TextField) session.findElement("TXT_NEW_TOLOGIN")).getText().
			trim();
		String subject = ((TextField) session.findElement("TXT_NEW_SUBJECT")).getText().trim();
		String body = ((TextArea) session.findElement("TXT_NEW_TEXT")).getText().trim();
		Long threadId = getThreadId();
		// SENDING is set before the request so that edits made while it is in flight cannot
		// re-enable OK through onChange.
		session.getAttributes().put("SENDING", Boolean.TRUE);
		pager.sendMail(controller, recipient, subject, body, threadId);
		setSendEnabled(false);
	}

	private void cancel()
	{
		reset();
	}

	@Override
	public void onChange(Component component)
	{
		String recipient = ((TextField) session.findElement("TXT_NEW_TOLOGIN")).getText().
			trim();
		String subject = ((TextField) session.findElement("TXT_NEW_SUBJECT")).getText().trim();
		String body = ((TextArea) session.findElement("TXT_NEW_TEXT")).getText().trim();

		// Example: recipient "bob", body "hi" and a subject of three spaces give an empty trimmed
		// subject, so OK stays disabled.
		setSendEnabled(recipient.length() > 0
			&& subject.length() > 0 && body.length() > 0
			&& !Boolean.TRUE.equals(session.getAttributes().get("SENDING")));
	}

	@SuppressWarnings("ConvertToStringSwitch")
	public void setSendEnabled(Boolean value)
	{
		((FormButton) session.findElement("BTN_NEW_OK")).setEnabled(value);
	}

	public void reset()
	{
		// Unlocks the recipient field and selector that prepareReply disabled, so the form is
		// editable again after a reply.
		TextField recipientField = ((TextField) session.findElement("TXT_NEW_TOLOGIN"));
		recipientField.setText("");
		recipientField.setEnabled(true);
		((Button) session.findElement("BTN_LOGIN_SELECTOR")).setEnabled(true);
		TextField subjectField = ((TextField) session.findElement("TXT_NEW_SUBJECT"));
		subjectField.setText("");
		subjectField.setEnabled(true);
		((TextArea) session.findElement("TXT_NEW_TEXT")).setText("");
		// Clears the in-flight flag so onChange can enable OK again once the fields are filled.
		session.getAttributes().put("SENDING", Boolean.FALSE);
		setSendEnabled(false);
		clearThreadId();
	}

	/**
	 * Locks recipient and subject to the thread being answered. The body and the OK state are left
	 * untouched.
	 */
	public void prepareReply(Long threadId, String recipient, String subject)
	{
		setThreadId(threadId);
		TextField recipientField = ((TextField) session.findElement("TXT_NEW_TOLOGIN"));
		recipientField.setText(recipient);
		recipientField.setEnabled(false);
		((Button) session.findElement("BTN_LOGIN_SELECTOR")).setEnabled(false);
		TextField subjectField = ((TextField) session.findElement("TXT_NEW_SUBJECT"));
		String prefix = Translations.translate("PAN_MAIL_NEW:REPLY_SUBJECT_PREFIX");
		// The prefix is added only when it is missing, so replying to a reply does not stack it.
		// Example: with prefix P, "Hi" becomes "PHi", while "PHi" stays "PHi".
		subjectField.setText(!subject.startsWith(prefix) ? prefix + subject : subject);
		subjectField.setEnabled(false);
	}

	private void setThreadId(Long value)
	{
		// THREAD is the same key MailReaderPanel writes when it shows a message or thread.
		session.getAttributes().put("THREAD", value);
	}

	private Long getThreadId()
	{
		// Returns null when no reply is being prepared.
		return (Long) session.getAttributes().get("THREAD");
	}

	private void clearThreadId()
	{
		session.getAttributes().put("THREAD", null);
	}

	@SuppressWarnings("ConvertToStringSwitch")
	public void onSent(String recipient)
	{
		reset();
		// reset() leaves OK disabled until the emptied fields are filled again. TAB_SENT is passed
		// to the tabbed pane.
		TabContainer tabbedPane
			= (TabContainer) session.findElement("TABBED_PANE");
		tabbedPane.setTabTitle("TAB_SENT");
	}

	public void showSendError(String recipient, MailError error)
	{
		// %1 in the translated text is replaced by the recipient. Only INVALID_NICKNAME adds a
		// reason; other errors show the base message.
		String message = Translations.translate("PAN_MAIL_NEW:CANT_SEND").replace("%1", recipient);
		switch (error) {
			case INVALID_NICKNAME:
				message += Translations.translate("PAN_MAIL_NEW:REASON_INVALID_NICKNAME");
				break;
			default:
				break;
		}
		uiFactory.setStatus(message);
		session.getAttributes().put("SENDING", Boolean.FALSE);
		// send does not clear the fields, so OK is re-enabled to let the same mail be retried.
		setSendEnabled(true);
	}

	/**
	 * Prepare mail composer for another recipient.
	 */
	public void setRecipient(String recipient)
	{
		// reset unlocks the fields and drops THREAD first, so the result is a new mail and not a
		// reply.
		reset();
		((TextField) session.findElement("TXT_NEW_TOLOGIN")).setText(recipient);
	}
}
