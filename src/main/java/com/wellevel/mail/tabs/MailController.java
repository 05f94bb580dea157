/*
 * Bridges the mail feature and the network session. handleMessage reads a MailEvent tag from each
 * incoming NetMessage, reads that event's fields in a fixed order, and forwards the result to the
 * MailEventRouter. The same router is returned by getLobbyListener. Outgoing requests are built by
 * the send and request methods, each writing a MailAction tag followed by its arguments, and are
 * sent through the GameClient. Connect and disconnect are forwarded to the router.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.mail.model.MailAction;
import com.wellevel.mail.model.MailDetail;
import com.wellevel.mail.model.MailError;
import com.wellevel.mail.model.MailEvent;
import com.wellevel.mail.model.MailFolder;
import com.wellevel.mail.model.MailListResult;
import com.wellevel.mail.model.MailRequest;
import com.wellevel.mail.model.MailRequestListener;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class MailController implements ControllerListener, MailRequestListener {

  /**
   * Created in the constructor with this controller, and receives every decoded mail event.
   */
  private MailEventRouter router;

  @Override
  public LobbyListener getLobbyListener() {
    return router;
  }

  protected GameClient session;

  public MailController(ClientBase context, GameClient session) {
    this.session = session;
    this.router = new MailEventRouter(context, session, this);
  }

  public final void onConnected(Session user) {
    router.onOpened(user);
  }

  /**
   * Fields must be read in the order the sender wrote them. For example, ON_MAILS_LIST_RECEIVED
   * reads the folder, then the page id, then the list result. Reading out of order shifts every
   * later field.
   */
  public final void handleMessage(final Session user, NetMessage m) {
    MailRequest request = new MailRequest(m);
    MailEvent action = request.readEnum(MailEvent.class);
    switch(action) {
      case ON_MAIL_SENT_OK:
        String recipient = request.readString();
        router.onMailSent(user, recipient);
        break;
      case ON_MAIL_SENT_ERROR:
        // Only assigned here, because the variable declared in the first case is in scope for the
        // whole switch.
        recipient = request.readString();
        MailError error = request.readEnum(MailError.class);
        router.onMailSendError(user, recipient, error);
        break;
      case ON_MAILS_LIST_CHANGED:
        MailFolder folder = request.readEnum(MailFolder.class);
        router.onMailsChanged(user, folder);
        break;
      case ON_MAILS_LIST_RECEIVED:
        folder = request.readEnum(MailFolder.class);
        Integer pageid = request.readInteger();
        MailListResult result = request.buildListResult();
        router.onMailsReceived(user, folder, pageid, result);
        break;
      case ON_MAIL_LOADED:
        MailDetail mail = request.buildDetail();
        router.onMailLoaded(user, mail);
        break;
      case ON_THREAD_LOADED:
        Collection thread = request.loadDetails();
        router.onThreadLoaded(user, thread);
        break;
      case ON_AUTO_OPEN_INBOX:
        router.onAutoOpenInbox(user);
        break;
      // An unknown event is printed and skipped.
      default:
        System.err.println("Unhandled message " + action.toString() );
    }
  }

  public final void onDisconnected(Session user) {
    router.onClosed(user);
  }

  /**
   * Writes the action tag, recipient, subject, body and replyTo in that order; the receiving side
   * must read them in the same sequence.
   */
  public void sendMail(
    Session user, String recipient, String subject, String body,
    Long replyTo)
  {
    MailRequest request = new MailRequest();
    request.addEnum(MailAction.SEND_MAIL);
    request.addString(recipient);
    request.addString(subject);
    request.addString(body);
    request.addLong(replyTo);
    this.session.send(request);
  }

  /**
   * Writes the action tag, the folder and the page id. The reply arrives as
   * ON_MAILS_LIST_RECEIVED, carrying the same folder and page id.
   */
  public void requestMailsList(Session user, MailFolder folder, Integer pageid) {
    MailRequest request = new MailRequest();
    request.addEnum(MailAction.GET_MAILS_LIST);
    request.addEnum(folder);
    request.addInteger(pageid);
    this.session.send(request);
  }

  public void requestMail(Session user, Long messageId) {
    MailRequest request = new MailRequest();
    request.addEnum(MailAction.GET_MAIL);
    request.addLong(messageId);
    this.session.send(request);
  }

  public void requestThread(Session user, Long messageId) {
    MailRequest request = new MailRequest();
    request.addEnum(MailAction.GET_THREAD);
    request.addLong(messageId);
    this.session.send(request);
  }

  public void requestDeleteMail(Session user, Long messageId) {
    MailRequest request = new MailRequest();
    request.addEnum(MailAction.DELETE_MAIL);
    request.addLong(messageId);
    this.session.send(request);
  }
}
