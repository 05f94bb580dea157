/*
 * Turns decoded mail events into UI updates. Each callback builds a new MailPanel for the user and
 * calls its matching show method. That panel looks up the existing "FORM_MAIL" widget itself, so
 * no UI state is kept here. onOpened and onClosed have empty bodies.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.i18n.Translations;
import com.wellevel.mail.model.MailDetail;
import com.wellevel.mail.model.MailError;
import com.wellevel.mail.model.MailFolder;
import com.wellevel.mail.model.MailListResult;
import com.wellevel.mail.model.MailListener;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class MailEventRouter implements MailListener {

  private ClientBase context;
  private GameClient session;

  public MailEventRouter(
    ClientBase context, GameClient session, MailController controls
  ) {
    this.context = context;
    this.session = session;
  }

  public void onOpened(Session user) {

  }

  public void onClosed(Session user) {

  }

  public void onMailSent(Session user, String recipient) {
    new MailPanel(context, session, user).showMailSentStatus(recipient);
  }

  public void onMailSendError(Session user, String recipient, MailError error) {
    new MailPanel(context, session, user).showMailError(recipient, error);
  }

  public void onMailsChanged(Session user, MailFolder folder) {
    new MailPanel(context, session, user).showMailList(folder);
  }

  public void onMailsReceived(Session user,
      MailFolder folder, Integer pageid, MailListResult result)
  {
    new MailPanel(context, session, user).showMailPage(folder, pageid, result);
  }

  public void onMailLoaded(Session user, MailDetail mail) {
    new MailPanel(context, session, user).showMail(mail);
  }

  public void onThreadLoaded(Session user, Collection thread) {
    new MailPanel(context, session, user).showThread(thread);
  }

  /**
   * Sets the caption first, then opens the mail window with forceReload false, so an already open
   * window is not stopped.
   */
  public void onAutoOpenInbox(Session user) {
    context.setCaption(Translations.translate("FUNCLI_MAIL:AUTO_OPEN_INBOX"));
    new MailPanel(context, session, user).open(false);
  }
}
