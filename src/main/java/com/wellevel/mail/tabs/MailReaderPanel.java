/*
 * Shows the mail content area. It holds a placeholder, a single mail with Close, View thread and
 * Reply buttons, or a whole thread with Close and Reply. showMessage and showThread store THREAD,
 * SUBJECT and REPLY_TO_LOGIN in the session attributes, and the button handlers read them back.
 * View thread asks the controller for the thread, Reply fills a composer on the same session and
 * switches to the new-mail tab, and Close returns to the placeholder. Each redraw unregisters old
 * login panels before clearing the PAN_CONTENT panel.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.mail.model.MailDetail;

import java.util.Collection;
import java.util.Iterator;

public class MailReaderPanel implements PaintHandler
{
	private ClientBase uiFactory;
	private GameClient tabContext;
	private MailController pager;
	private com.wellevel.common.session.Session controller;
	private com.wellevel.a.a.a.settings.Session session;

	public MailReaderPanel(ClientBase uiFactory, GameClient tabContext,
		com.wellevel.common.session.Session controller, com.wellevel.a.a.a.settings.Session session)
	{
		this.uiFactory = uiFactory;
		this.tabContext = tabContext;
		this.pager = tabContext.getMailController();
		this.controller = controller;
		this.session = session;
	}

	public Component buildPanel()
	{
		ComponentContainer contentPanel = uiFactory.createBoundContainer(Orientation.VERTICAL);
		// Named so showEmpty(null), showMessage and showThread can find it later.
		contentPanel.setName("PAN_CONTENT");

		showEmpty(contentPanel);

		return uiFactory.createContainer(contentPanel);
	}

	/**
	 * Shows the "no message selected" state; a null panel is looked up by name.
	 */
	public void showEmpty(ComponentContainer contentPanel)
	{
		if (contentPanel == null) {
			contentPanel = (ComponentContainer) session.findElement("PAN_CONTENT");
		}
		// Login panels of the previous content are unregistered before the children are removed.
		UserMenuBuilder.unregisterLoginPanels(controller, tabContext, contentPanel);
		contentPanel.clearChildren();
		Label emptyLabel = uiFactory.createLabel();
		emptyLabel.setText(Translations.translate("PAN_MAIL_READ:NO_MESSAGE_SELECTED"));
		contentPanel.addComponent(emptyLabel);

		contentPanel.invalidate();
	}

	/**
	 * includeReCommand is true for thread views, where the subject line is left out. From and To
	 * rows are skipped when that party is the current user.
	 */
	private Component buildMessageView(MailDetail message, Boolean includeReCommand)
	{
		UserProfile currentUser = LoginHandler.getCurrentUser(uiFactory);
		ComponentContainer tab = uiFactory.createBoundContainer(Orientation.VERTICAL);
		String whenStr
			= Translations.translate("PAN_MAIL_READ:WHEN") + AppConfig.formatDateTime(message.getDate());

		Label whenLabel = uiFactory.createLabel();
		whenLabel.setText(whenStr);
		whenLabel.setFontStyle(FontStyle.ITALIC);
		tab.addComponent(whenLabel);
		if (!currentUser.equals(message.getSender())) {
			ComponentContainer fromRow
				= uiFactory.createBoundContainer(Orientation.HORIZONTAL);
			tab.addComponent(fromRow);
			Label fromLabel
				= uiFactory.createLabel(Translations.translate("PAN_MAIL_READ:FROM"));
			fromLabel.setFontStyle(FontStyle.ITALIC);
			fromRow.addComponent(fromLabel);

			fromRow.addComponent(new UserMenuBuilder(uiFactory, controller, tabContext,
				message.getSender(),
				true, null, null, message.getSender().getName(), false).buildPanel());
		}
		if (!currentUser.equals(message.getRecipient())) {
			ComponentContainer toRow
				= uiFactory.createBoundContainer(Orientation.HORIZONTAL);
			tab.addComponent(toRow);
			Label toLabel
				= uiFactory.createLabel(Translations.translate("PAN_MAIL_READ:TO"));
			toLabel.setFontStyle(FontStyle.ITALIC);
			toRow.addComponent(toLabel);
			toRow.addComponent(new UserMenuBuilder(uiFactory, controller, tabContext,
				message.getRecipient(), true, null, null,
				message.getRecipient().getName(), false).buildPanel());
		}
		// The received line appears only when the read flag is set. Example: true shows the YES
		// string, false the NO string, and null shows no line.
		if (message.getRead() != null) {
			String receivedStr
				= Translations.translate("PAN_MAIL_READ:RECEIVED") + (message.
				getRead() ? AppConfig.getCommonString(CommonString.YES) : AppConfig.getCommonString(
					CommonString.NO));

			Label receivedLabel = uiFactory.createLabel();
			receivedLabel.setText(receivedStr);
			receivedLabel.setFontStyle(FontStyle.ITALIC);
			tab.addComponent(receivedLabel);
		}
		if (!includeReCommand) {
			String subjectStr
				= Translations.translate("PAN_MAIL_READ:SUBJECT") + message.getSubject();

			Label subjectLabel = uiFactory.createLabel();
			subjectLabel.setText(subjectStr);
			subjectLabel.setFontStyle(FontStyle.ITALIC);
			tab.addComponent(subjectLabel);
		}
		tab.addComponent(uiFactory.createDialog());
		Label messageText = uiFactory.createLabel();
		// The body is shown as rich text.
		messageText.setRichText(true);
		messageText.setText(message.getBody());
		tab.addComponent(messageText);
		return tab;
	}

	public void showMessage(MailDetail message)
	{
		// A mail with no thread id uses its own id. Example: id 42 with a null thread id stores
		// 42, and thread id 7 stores 7.
		if (message.getThreadId() == null) {
			session.getAttributes().put("THREAD", message.getId());
		}
		else {
			session.getAttributes().put("THREAD", message.getThreadId());
		}
		session.getAttributes().put("SUBJECT", message.getSubject());
		// REPLY_TO_LOGIN is taken from getLabel and later becomes the reply recipient.
		session.getAttributes().put("REPLY_TO_LOGIN", message.getLabel());

		ComponentContainer contentPanel = (ComponentContainer) session.findElement("PAN_CONTENT");

		// The attributes are stored even when the panel is not found; only the redraw is skipped.
		if (contentPanel != null) {
			UserMenuBuilder.unregisterLoginPanels(controller, tabContext, contentPanel);
			contentPanel.clearChildren();
			ComponentContainer buttonRow = uiFactory.createFixedContainer(3);
			contentPanel.addComponent(buttonRow);
			FormButton closeButton = uiFactory.createFormButton(FontSize.NORMAL);
			closeButton.setName("BTN_CLOSE");
			closeButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
			closeButton.setPaintHandler(this);
			buttonRow.addComponent(closeButton);
			FormButton threadButton = uiFactory.createFormButton(FontSize.NORMAL);
			threadButton.setName("BTN_VIEW_THREAD");
			threadButton.setText(Translations.translate("PAN_MAIL_READ:VIEW_THREAD"));
			threadButton.setPaintHandler(this);
			buttonRow.addComponent(threadButton);
			FormButton replyButton = uiFactory.createFormButton(FontSize.NORMAL);
			replyButton.setName("BTN_REPLY");
			replyButton.setText(Translations.translate("PAN_MAIL_READ:REPLY"));
			replyButton.setPaintHandler(this);
			buttonRow.addComponent(replyButton);

			contentPanel.addComponent(buildMessageView(message, false));
			contentPanel.invalidate();
		}
	}

	@SuppressWarnings("unchecked")
	public void showThread(Collection messages)
	{
		// An empty collection leaves the panel and the attributes as they were.
		if (messages.size() == 0) {
			return;
		}
		MailDetail firstMessage = (MailDetail) messages.iterator().next();

		// The first message's id, subject and label become the reply target for the whole thread.
		session.getAttributes().put("THREAD", firstMessage.getId());
		session.getAttributes().put("SUBJECT", firstMessage.getSubject());
		session.getAttributes().put("REPLY_TO_LOGIN", firstMessage.getLabel());

		ComponentContainer contentPanel = (ComponentContainer) session.findElement("PAN_CONTENT");
		UserMenuBuilder.unregisterLoginPanels(controller, tabContext, contentPanel);
		contentPanel.clearChildren();
		ComponentContainer buttonRow
			= uiFactory.createFixedContainer(2);
		contentPanel.addComponent(buttonRow);
		FormButton closeButton = uiFactory.createFormButton(FontSize.NORMAL);
		closeButton.setName("BTN_CLOSE");
		closeButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
		closeButton.setPaintHandler(this);
		buttonRow.addComponent(closeButton);
		FormButton replyButton = uiFactory.createFormButton(FontSize.NORMAL);
		replyButton.setName("BTN_REPLY");
		replyButton.setText(Translations.translate("PAN_MAIL_READ:REPLY"));
		replyButton.setPaintHandler(this);
		buttonRow.addComponent(replyButton);

		Iterator iterator = messages.iterator();
		while (iterator.hasNext()) {
			MailDetail message = (MailDetail) iterator.next();
			contentPanel.addComponent(buildMessageView(message, true));
			contentPanel.addComponent(uiFactory.createDialog());
			// Dividers go only between messages. Example: three messages give two dividers.
			if (iterator.hasNext()) {
				contentPanel.addComponent(uiFactory.createDivider());
			}
		}

		contentPanel.invalidate();
	}

	@Override
	@SuppressWarnings("ConvertToStringSwitch")
	public void paint(Component component)
	{
		// Dispatches by component name; other names are ignored.
		if (component.getName().equals("BTN_CLOSE")) {
			onClose();
		}
		else if (component.getName().equals("BTN_VIEW_THREAD")) {
			onViewThread();
		}
		else if (component.getName().equals("BTN_REPLY")) {
			onReply();
		}
	}

	private void onClose()
	{
		showEmpty(null);
	}

	private void onViewThread()
	{
		Long threadId
			= (Long) session.getAttributes().get("THREAD");
		// Uses the id stored by the last showMessage or showThread.
		pager.requestThread(controller, threadId);
	}

	private void onReply()
	{
		Long threadId
			= (Long) session.getAttributes().get("THREAD");
		String recipient
			= (String) session.getAttributes().get("REPLY_TO_LOGIN");
		String subject
			= (String) session.getAttributes().get("SUBJECT");
		// A new composer works because the composer keeps its state in the session and finds its
		// widgets by name, so it acts on the existing form.
		new MailComposer(uiFactory, tabContext, controller, session).prepareReply(
			threadId,
			recipient,
			subject);
		TabContainer tabbedPane
			= (TabContainer) session.findElement("TABBED_PANE");
		// Switches the tabbed pane to TAB_NEW so the prepared reply is shown.
		tabbedPane.setTabTitle("TAB_NEW");
	}
}
