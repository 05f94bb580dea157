/*
 * Builds and updates the mail window "FORM_MAIL". open creates the form with compose, read, inbox
 * and sent tabs and shows the inbox first. The panel registers itself as the form listener
 * (handle) and as the tab bar listener (onUpdate). The show methods are entry points from the
 * event router. Each fetches the form again by name, because a new MailPanel is made per event.
 * Each returns without action if the window is closed, except showMailList, which opens it. Tab
 * helper objects are created fresh over the form on each call.
 */
package com.wellevel.mail.tabs;

import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.layout.TabPosition;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.settings.UpdateListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.Task;
import com.wellevel.mail.model.MailDetail;
import com.wellevel.mail.model.MailError;
import com.wellevel.mail.model.MailFolder;
import com.wellevel.mail.model.MailListResult;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class MailPanel implements UpdateListener, ResultHandler {

  /**
   * Set by open, and fetched again at the start of every show method.
   */
  private com.wellevel.a.a.a.settings.Session mailForm;
  /**
   * Assigned only in open; later calls find the pane through the name "TABBED_PANE" instead.
   */
  private TabContainer tabs;

  private ClientBase context;
  private GameClient session;
  private Session user;

  public MailPanel(ClientBase context, GameClient session, Session user) {
    this.context = context;
    this.session = session;
    this.user = user;
  }

  /**
   * Follows the same rule as the forum admin window. An existing form is only stopped when reload
   * is forced; otherwise a new form is built and started. forceReload must not be null when the
   * form exists.
   */
  public void open(final Boolean forceReload) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm != null && forceReload) {
      mailForm.stop();
    }  else {
      mailForm = context.addWidget(true, "FORM_MAIL", true, forceReload);
      mailForm.setTitle(Translations.translate("FRM_MAIL:KEYMAIL"));
      mailForm.setSubtitle(context.createIcon("mail"), "");
      mailForm.setListener(this);

      tabs = context.createTabContainer();
      tabs.setName("TABBED_PANE");
      tabs.setTabBar(this);

      // mail composer tab
      Component tab;
      tab = new MailComposer(context, session, user, mailForm).buildPanel();
      // These tab names are what onUpdate compares against and what setTabTitle selects by.
      tab.setName("TAB_NEW");
      tabs.addComponentWithData(tab, new TabPosition(Translations.translate("FRM_MAIL:WRITE"), context.createIcon("mail_new")));

      // mail reader tab
      tab = new MailReaderPanel(context, session, user, mailForm).buildPanel();
      tab.setName("TAB_READ");
      tabs.addComponentWithData(tab, new TabPosition(Translations.translate("FRM_MAIL:READ"), context.createIcon("mail_open")));

      // inbox tab
      tab = new InboxTab(context, session, user, mailForm).buildListPanel();
      tab.setName("TAB_INBOX");
      tabs.addComponentWithData(tab, new TabPosition(Translations.translate("FRM_MAIL:INBOX"), context.createIcon("mail_receive")));

      // sent tab
      tab = new SentMailTab(context, session, user, mailForm).buildListPanel();
      tab.setName("TAB_SENT");
      tabs.addComponentWithData(tab, new TabPosition(Translations.translate("FRM_MAIL:SENT"), context.createIcon("mail_send")));

      mailForm.setContext(tabs);

      // inbox tab is shown first
      tabs.setTabTitle("TAB_INBOX");
      mailForm.start();
    }
  }

  /**
   * The user panels are detached from presence before the task runs.
   */
  @Override
  public void handle(Task task, Boolean result) {
    // Requires mailForm to be set, which holds only when open built the form on this same
    // instance.
    UserMenuBuilder.unregisterLoginPanels(user, session,
        mailForm.getContext());
    task.execute();
  }

  /** tab change */
  @Override
  public void onUpdate(Component component) {
    // At most one of the inbox and sent lists is shown at a time; switching to any other tab hides
    // both.
    if(component.getName().equals("TAB_INBOX")) {
      new InboxTab(context, session, user, mailForm).show();
      new SentMailTab(context, session, user, mailForm).hide();
    }
    else if(component.getName().equals("TAB_SENT")) {
      new InboxTab(context, session, user, mailForm).hide();
      new SentMailTab(context, session, user, mailForm).show();
    }
    else {
      new InboxTab(context, session, user, mailForm).hide();
      new SentMailTab(context, session, user, mailForm).hide();
    }
  }

  public void showMailSentStatus(String recipient) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    new MailComposer(context, session, user, mailForm).onSent(recipient);
  }

  public void showMailError(String recipient, MailError error) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    new MailComposer(context, session, user, mailForm).showSendError(recipient, error);
  }

  /**
   * INBOX maps to InboxTab and SENT maps to SentMailTab. Any other folder leaves the result null.
   */
  private MailListTab createMailTab(com.wellevel.a.a.a.settings.Session form, MailFolder folder) {
    MailListTab tab = null;
    switch(folder) {
      case INBOX:
        tab = new InboxTab(context, session, user, form);
        break;
      case SENT:
        tab = new SentMailTab(context, session, user, form);
        break;
    }
    return tab;
  }

  /**
   * Unlike the other show methods, this opens the window when it is missing. open(false) assigns
   * mailForm, so the refresh below has a form to work on.
   */
  public void showMailList(MailFolder folder) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      this.open(false);
    }
    createMailTab(mailForm, folder).refresh();
  }

  public void showMailPage(final MailFolder folder,
      final Integer page, final MailListResult result)
  {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    // Hands the page number and list result to the folder's tab helper.
    createMailTab(mailForm, folder).loadPage(page, result);
  }

  public void showMail(MailDetail mail) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    // After the message is filled in, the read tab is brought to the front.
    new MailReaderPanel(context, session, user, mailForm).showMessage(mail);
    ((TabContainer)mailForm.findElement("TABBED_PANE")).setTabTitle("TAB_READ");
  }

  public void showThread(Collection thread) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    new MailReaderPanel(context, session, user, mailForm).showThread(thread);
    ((TabContainer)mailForm.findElement("TABBED_PANE")).setTabTitle("TAB_READ");
  }

  /**
   * Prefills the recipient and switches to the compose tab. Does nothing when the mail window is
   * closed.
   */
  public void openNewMail(String recipient) {
    mailForm = context.getWidget("FORM_MAIL");
    if(mailForm == null) {
      return;
    }
    new MailComposer(context, session, user, mailForm).setRecipient(recipient);
    ((TabContainer)mailForm.findElement("TABBED_PANE")).setTabTitle("TAB_NEW");
  }
}
