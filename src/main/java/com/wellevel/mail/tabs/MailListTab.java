/*
 * Shared base for the folder list tabs. Subclasses supply the tab id, folder, selectability and
 * From label. Per-tab state (up to date, activated, current page) lives in session attributes
 * whose keys end with tabId(), so tabs sharing a session keep separate values. show, refresh and
 * page changes request a page from the mail controller. loadPage rebuilds the named list panel
 * from the result, and its read and delete buttons route through paint to openMail and
 * confirmDelete.
 */
package com.wellevel.mail.tabs;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.i18n.Translations;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.mail.model.MailFolder;
import com.wellevel.mail.model.MailListResult;
import com.wellevel.mail.model.MailSummary;

import java.util.Collection;

public abstract class MailListTab implements PaintHandler, PageChangeListener
{

	/**
	 * Length limit passed to truncateWithSuffix for subjects in the list.
	 */
	private static final Integer SUBJECT_MAX_LENGTH = 18;
	private ClientBase uiFactory;
	private GameClient tabContext;
	/**
	 * Package-private so DeleteConfirmHandler can call the controller with this tab's session.
	 */
	MailController pager;
	com.wellevel.common.session.Session controller;
	private com.wellevel.a.a.a.settings.Session session;

	public MailListTab(ClientBase uiFactory, GameClient tabContext, com.wellevel.common.session.Session controller,
		com.wellevel.a.a.a.settings.Session session)
	{
		this.uiFactory = uiFactory;
		this.tabContext = tabContext;
		this.pager = tabContext.getMailController();
		this.controller = controller;
		this.session = session;
		// Defaults are written only when absent, so a tab rebuilt on an existing session keeps its
		// flags. This also keeps show and refresh from unboxing null.
		if (isUpToDate() == null) {
			setUpToDate(false);
		}
		if (isTabActivated() == null) {
			setTabActivated(false);
		}
	}

	public Component buildListPanel()
	{
		ComponentContainer listPanel = uiFactory.createBoundContainer(Orientation.VERTICAL);
		// The tabId suffix lets loadPage find this tab's panel and not another tab's.
		listPanel.setName("PAN_LIST" + tabId());
		return uiFactory.createContainer(listPanel);
	}

	private void setUpToDate(Boolean upToDate)
	{
		session.getAttributes().put("IS_UP_TO_DATE" + tabId(), upToDate);
	}

	private Boolean isUpToDate()
	{
		return (Boolean) session.getAttributes().get("IS_UP_TO_DATE" + tabId());
	}

	private void setTabActivated(Boolean activated)
	{
		session.getAttributes().put("IS_TAB_ACTIVATED" + tabId(), activated);
	}

	private Boolean isTabActivated()
	{
		return (Boolean) session.getAttributes().get("IS_TAB_ACTIVATED" + tabId());
	}

	/**
	 * CURRENT_PAGE is keyed by tabId, so each tab sharing the session keeps its own current
	 * page.
	 */
	private void setCurrentPage(Integer page)
	{
		session.getAttributes().put("CURRENT_PAGE" + tabId(), page);
	}

	/**
	 * Null until the first loadPage for this tab. Package-private so DeleteConfirmHandler can
	 * reload the same page.
	 */
	final Integer getCurrentPage()
	{
		return (Integer) session.getAttributes().get("CURRENT_PAGE" + tabId());
	}

	public void show()
	{
		setTabActivated(true);
		// Requests page 0 only when stale, that is, after construction or after a refresh that
		// arrived while the tab was hidden.
		if (!isUpToDate()) {
			pager.requestMailsList(controller, folder(), 0);
		}
	}

	public void hide()
	{
		setTabActivated(false);
	}

	public void refresh()
	{
		// A visible tab reloads page 0 at once. A hidden one is only marked stale, and its next
		// show does the request.
		if (isTabActivated()) {
			pager.requestMailsList(controller, folder(), 0);
		}
		else {
			setUpToDate(false);
		}
		session.connect();
	}

	@SuppressWarnings("ConvertToStringSwitch")
	public void loadPage(Integer page, MailListResult mails)
	{
		// Marked up to date and current page stored before the rebuild, so a delete confirmation
		// reloads this page.
		setUpToDate(true);
		setCurrentPage(page);
		ComponentContainer listPanel = (ComponentContainer) session.findElement("PAN_LIST" + tabId());
		// Hidden during the rebuild and shown and invalidated at the end.
		listPanel.setVisible(false);

		// Login panels from the previous rows are unregistered before clearChildren drops those
		// rows.
		UserMenuBuilder.unregisterLoginPanels(controller, tabContext, listPanel);

		listPanel.clearChildren();
		ComponentContainer listTable = uiFactory.createSized(4);
		listPanel.addComponent(listTable);
		String[] headers
		      = new String[]{Translations.translate("PAN_MAIL_LISTLIKE:COL_WHEN"),
			Translations.translate("PAN_MAIL_LISTLIKE:COL_SUBJECT"), "", ""};
		for (String header : headers) {
			Label headerLabel = uiFactory.createLabel();
			headerLabel.setText(header);
			headerLabel.setColor(PaletteColor.ORANGE);
			listTable.addComponent(headerLabel);
		}
		listTable.addComponentWithData(uiFactory.createDialog(), 3);
		for (MailSummary mail : (Collection<MailSummary>) mails.getItems()) {
			// Unread mails get a bold subject.
			FontStyle style = mail.getRead()
				? FontStyle.NORMAL : FontStyle.BOLD;
			Label dateLabel = uiFactory.createLabel();
			// Date and subject labels are named with the mail id so openMail and confirmDelete can
			// look them up.
			dateLabel.setName("LBL_DATE" + mail.getId());
			dateLabel.setText(AppConfig.formatDateTime(mail.getDate()));
			listTable.addComponent(dateLabel);
			Label subjectLabel = uiFactory.createLabel();
			subjectLabel.setName("LBL_SUBJECT" + mail.getId());
			subjectLabel.setFontStyle(style);
			subjectLabel.setText(AppConfig.truncateWithSuffix(mail.getSubject(), SUBJECT_MAX_LENGTH,
				"..."));
			listTable.addComponent(subjectLabel);
			Button readButton = uiFactory.createButton(FontSize.NORMAL);
			readButton.setName("BTN_READ");
			// Every row's buttons share one name; the mail id in the component data tells paint
			// which mail was clicked.
			readButton.getData().put("BUNDLE_MAILID", mail.getId());
			readButton.setIcon(uiFactory.createIcon("mail_open"));
			readButton.setPaintHandler(this);
			listTable.addComponent(readButton);
			Button deleteButton
				= uiFactory.createButton(FontSize.NORMAL);
			deleteButton.setName("BTN_DELETE");
			deleteButton.getData().put("BUNDLE_MAILID", mail.getId());
			deleteButton.setIcon(uiFactory.createIcon("delete"));
			deleteButton.setPaintHandler(this);
			listTable.addComponent(deleteButton);

			ComponentContainer fromRow = uiFactory.createBoundContainer(Orientation.HORIZONTAL);
			fromRow.addComponent(uiFactory.createLabel(fromLabel() + ": "));
			fromRow.addComponent(new UserMenuBuilder(uiFactory, controller, tabContext,
				mail.getSender(),
				true, null, null, mail.getSender().getName(), false).buildPanel());
			listTable.addComponentWithData(fromRow, 3);

			listTable.addComponentWithData(uiFactory.createDialog(), 3);
			listTable.addComponentWithData(uiFactory.createDialog(), 3);
		}

		// The selector gets the page, the total count and this page's item count, and reports page
		// picks back to onPageChanged.
		listPanel.addComponent(new PageSelector(uiFactory, this, page, mails.getCount(),
			mails.getItems().size(), Translations.translate("PAN_MAIL_LISTLIKE:ZERO_ROW"))
			.createView());

		listPanel.setVisible(true);
		listPanel.invalidate();
	}

	@Override
	public void onPageChanged(Integer page)
	{
		pager.requestMailsList(controller, folder(), page);
	}

	@Override
	@SuppressWarnings("ConvertToStringSwitch")
	public void paint(Component component)
	{
		// The id is read before the name check; components without it never match the names below.
		Long mailId = (Long) component.getData().get("BUNDLE_MAILID");
		if (component.getName().equals("BTN_READ")) {
			openMail(mailId);
		}
		else if (component.getName().equals("BTN_DELETE")) {
			confirmDelete(mailId);
		}
	}

	private void openMail(Long mailId)
	{
		// In selectable tabs the subject is un-bolded locally before the mail is requested.
		if (isSelectable()) {
			((Label) session.findElement("LBL_SUBJECT" + mailId)).setFontStyle(FontStyle.NORMAL);
			session.start();
		}
		pager.requestMail(controller, mailId);
	}

	private void confirmDelete(Long mailId)
	{
		DeleteConfirmHandler handler = new DeleteConfirmHandler(this, mailId);
		// The subject text shown in the list, truncated if it was, is inserted for %1 in the
		// confirmation text.
		String subject = ((Label) session.findElement("LBL_SUBJECT" + mailId)).getText();
		String message
			= Translations.translate("PAN_MAIL_LISTLIKE:DELETE_CONFIRM").replace(
				"%1", subject);
		uiFactory.setSmileyIcon(message, handler);
	}

	/**
	 * Used as the suffix of every session key and panel name here, so it must differ between tabs
	 * sharing a session.
	 */
	protected abstract String tabId();

	protected abstract MailFolder folder();

	protected abstract Boolean isSelectable();

	protected abstract String fromLabel();
}
