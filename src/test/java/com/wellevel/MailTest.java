/*
 * Drives the mail screens of the app against a scripted server: each test logs alice in, taps
 * through the mailbox, then checks the requests the client sent and what the screen shows after
 * server events are pushed. openMail and readMail build the usual starting states, each asserting
 * the request its taps cause before the matching answer is pushed. request and event give the MAIL
 * prefix for outgoing actions and incoming events, and pushPage and addMail append the body of a
 * folder page or a whole mail. Every pushed mail names bob by one fixed id, so the sender shown on
 * screen is bob.
 */
package com.wellevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.model.ServiceType;
import com.wellevel.mail.model.MailAction;
import com.wellevel.mail.model.MailError;
import com.wellevel.mail.model.MailEvent;
import com.wellevel.mail.model.MailFolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MailTest extends AppTestBase {

    /**
     * Bob's user id, put in every profile of a pushed mail or page.
     */
    private static final long BOB = 900L;

    /** Alice logged in with her mailbox open: the inbox asked for, page 0. */
    private App openMail() {
        App app = loginAs("alice");
        app.tap("Mail");
        // Opening the mailbox asks for page 0 of the inbox with no further tap, so a test that
        // pushes a page has this request checked first.
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(0));
        return app;
    }

    private static Values request(MailAction action) {
        // Prefix of a message the client sends to the mail service: the service enum, then the
        // action; callers append the arguments.
        return values().addEnum(ServiceType.MAIL).addEnum(action);
    }

    private static Values event(MailEvent event) {
        // Same prefix shape for a message the server pushes, with an event in place of an action.
        return values().addEnum(ServiceType.MAIL).addEnum(event);
    }

    /** A page of the folder out of pages, holding one mail from (or to) bob. */
    private void pushPage(MailFolder folder, int page, int pages, long id, String subject) {
        // After the folder and page come the page count and a collection of one mail: id, date,
        // bob's profile, subject and a final flag.
        push("alice", event(MailEvent.ON_MAILS_LIST_RECEIVED).addEnum(folder).addInteger(page)
                .addMarker(true).addInteger(pages).addMarker(true).addCollection(1)
                .addMarker(true).addLong(id).addDate(new Date()).addProfile(BOB, "bob", 0, 30)
                .addString(subject).addBoolean(false));
    }

    /** A whole mail from bob to alice, in thread 5. */
    private Values addMail(Values v, App app, long id, String subject, String body) {
        // The recipient profile takes the logged-in user's id from LoginHandler, so the mail is
        // addressed to the account the test logged in; 5 is the thread id that threadIsRead and
        // replyIsPrefilled expect back, and the values land on v, which is also returned.
        return v.addMarker(true).addLong(id).addDate(new Date()).addProfile(BOB, "bob", 0, 30)
                .addProfile(LoginHandler.getCurrentUser(app.client).getUserId(), "alice", 1, 30)
                .addBoolean(true).addString(subject).addString(body).addLong(5L).addString("bob");
    }

    private void tab(App app, String text) {
        // Tab labels are shown with a leading space; the tap goes to the label's parent view,
        // which holds the tab.
        app.tap((View) app.shown(" " + text).getParent());
    }

    private EditText field(App app, String name) {
        View v = app.view("FORM_MAIL", name);
        // A named form view may be the EditText itself or a group whose first child is the
        // EditText, and both forms are handled.
        return (EditText) (v instanceof EditText ? v : ((ViewGroup) v).getChildAt(0));
    }

    /** Alice has opened mail 7 of her inbox. */
    private App readMail() {
        App app = openMail();
        pushPage(MailFolder.INBOX, 0, 1, 7L, "Hello there");
        // With one mail on the page, BTN_READ opens it and asks for mail 7 by id.
        app.tap(app.view("FORM_MAIL", "BTN_READ"));
        sent("alice", request(MailAction.GET_MAIL).addLong(7L));
        push("alice", addMail(event(MailEvent.ON_MAIL_LOADED), app, 7L, "Hello there", "How are you?"));
        return app;
    }

    @Test
    public void mailboxOpensOnTheInboxPaged() {
        App app = openMail();
        // Three pages in all: page 0 on the wire is shown as page 1, and BTN_NEXT asks for page 1.
        pushPage(MailFolder.INBOX, 0, 3, 7L, "Hello there");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Hello there") && screen.contains("From: \nbob"));
        assertTrue(screen, screen.contains("Page 1 of 3"));
        app.tap(app.view("FORM_MAIL", "BTN_NEXT"));
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(1));
    }

    @Test
    public void sentFolderLists() {
        App app = openMail();
        tab(app, "Sent");
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.SENT).addInteger(0));
        pushPage(MailFolder.SENT, 0, 1, 8L, "Your question");
        String screen = app.screen();
        // The same bob profile as in the inbox, but a sent mail labels it To instead of From.
        assertTrue(screen, screen.contains("Your question") && screen.contains("To: \nbob"));
    }

    @Test
    public void emptyFolderSaysSo() {
        App app = openMail();
        // A page count of 0 and an empty collection.
        push("alice", event(MailEvent.ON_MAILS_LIST_RECEIVED).addEnum(MailFolder.INBOX).addInteger(0)
                .addMarker(true).addInteger(0).addMarker(true).addCollection(0));
        app.waitForText("No message.");
    }

    @Test
    public void mailIsRead() {
        App app = readMail();
        String screen = app.screen();
        assertTrue(screen, screen.contains("Subject: Hello there") && screen.contains("How are you?"));
        // A received mail shows its sender but not alice as recipient.
        assertTrue(screen, screen.contains("From\nbob") && !screen.contains("To\nalice"));
    }

    @Test
    public void threadIsRead() {
        App app = readMail();
        app.tap("View thread");
        // The thread id 5 comes from the mail loaded by readMail.
        sent("alice", request(MailAction.GET_THREAD).addLong(5L));
        Values thread = event(MailEvent.ON_THREAD_LOADED).addCollection(2);
        // The return value is dropped: addMail appends onto thread, so the collection of two gets
        // both mails before it is pushed.
        addMail(thread, app, 3L, "Hello", "First words");
        push("alice", addMail(thread, app, 7L, "Re: Hello", "How are you?"));
        String screen = app.screen();
        assertTrue(screen, screen.contains("First words") && screen.contains("How are you?"));
        // Once the thread is shown, its own View thread button is gone.
        assertFalse(screen, screen.contains("View thread"));
    }

    @Test
    public void mailIsWrittenAndSent() {
        App app = openMail();
        tab(app, "Write");
        View ok = app.view("FORM_MAIL", "BTN_NEW_OK");
        // the recipient selector lists the accepted buddies and bookies the server sent at login
        app.tap(app.view("FORM_MAIL", "BTN_LOGIN_SELECTOR"));
        // The selector's text field is the last field on screen.
        app.type(app.fields().get(app.fields().size() - 1), "bob");
        app.tap(app.shown("OK"));
        // Three spaces count as a blank subject, so OK stays off even with a recipient and a body.
        app.type(field(app, "TXT_NEW_SUBJECT"), "   ");
        app.type(field(app, "TXT_NEW_TEXT"), "Hello bob");
        assertFalse("a blank subject is refused", ok.isEnabled());
        app.type(field(app, "TXT_NEW_SUBJECT"), "Hi");
        app.tap(ok);
        // A new mail carries a null thread id, where a reply carries the thread of the mail it
        // answers.
        sent("alice", request(MailAction.SEND_MAIL).addString("bob").addString("Hi").addString("Hello bob")
                .addLong(null));
        // Editing after sending checks that the button waits for the server, not for the form.
        app.type(field(app, "TXT_NEW_TEXT"), "Hello bob!");
        assertFalse("OK stays off until the server answers", ok.isEnabled());
        push("alice", event(MailEvent.ON_MAIL_SENT_OK).addString("bob"));
        // The server's OK brings a fetch of page 0 of the sent folder, and the form is emptied.
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.SENT).addInteger(0));
        assertEquals("", field(app, "TXT_NEW_TOLOGIN").getText().toString());
        assertFalse("an empty form can't be sent", ok.isEnabled());
    }

    @Test
    public void replyIsPrefilled() {
        App app = readMail();
        app.tap("Reply");
        EditText recipient = field(app, "TXT_NEW_TOLOGIN");
        EditText subject = field(app, "TXT_NEW_SUBJECT");
        // Reply takes bob as recipient and puts Re: before the subject, and both fields are
        // locked.
        assertEquals("bob", recipient.getText().toString());
        assertEquals("Re: Hello there", subject.getText().toString());
        assertFalse(recipient.isEnabled() || subject.isEnabled());
        app.type(field(app, "TXT_NEW_TEXT"), "Fine");
        app.tap(app.view("FORM_MAIL", "BTN_NEW_OK"));
        // Thread 5 of the mail being answered goes with the reply.
        sent("alice", request(MailAction.SEND_MAIL).addString("bob").addString("Re: Hello there")
                .addString("Fine").addLong(5L));
    }

    @Test
    public void sendingToAnInvalidNicknameShowsTheError() {
        App app = openMail();
        tab(app, "Write");
        app.type(field(app, "TXT_NEW_TOLOGIN"), "nobody");
        app.type(field(app, "TXT_NEW_SUBJECT"), "Hi");
        app.type(field(app, "TXT_NEW_TEXT"), "Anyone?");
        app.tap(app.view("FORM_MAIL", "BTN_NEW_OK"));
        // Only the start of the request is checked, up to the recipient.
        sent("alice", request(MailAction.SEND_MAIL).addString("nobody"));
        push("alice", event(MailEvent.ON_MAIL_SENT_ERROR).addString("nobody").addEnum(MailError.INVALID_NICKNAME));
        app.waitForText("The mail to nobody was not sent: unknown nickname.");
        // After the error the form is left filled and OK is on again.
        assertTrue("OK again, to retry", app.view("FORM_MAIL", "BTN_NEW_OK").isEnabled());
    }

    @Test
    public void mailIsDeletedAfterConfirmation() {
        App app = openMail();
        pushPage(MailFolder.INBOX, 0, 1, 7L, "Hello there");
        app.tap(app.view("FORM_MAIL", "BTN_DELETE"));
        app.waitForText("Delete the message Hello there?");
        // Declining sends nothing; the count below checks that only the Yes made a request.
        app.tap("No");
        app.tap(app.view("FORM_MAIL", "BTN_DELETE"));
        app.tap("Yes");
        List<Object> deleted = sent("alice", request(MailAction.DELETE_MAIL));
        // sent was given the prefix alone; the message it returns is compared whole, so the id 7
        // of the mail on the page is checked.
        assertEquals(request(MailAction.DELETE_MAIL).addLong(7L).list(), deleted);
        assertEquals("declined once, deleted once", 1, count("alice", request(MailAction.DELETE_MAIL)));
        // After deleting, page 0 of the inbox is fetched again.
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(0));
    }

    @Test
    public void aChangedListIsFetchedWhenItsTabShows() {
        App app = openMail();
        pushPage(MailFolder.INBOX, 0, 1, 7L, "Hello there");
        // Requests sent so far, to show that later steps add none.
        int before = server.sent("alice").size();
        tab(app, "Write");
        tab(app, "Inbox");
        assertEquals("a loaded list costs no request when shown again", before, server.sent("alice").size());
        tab(app, "Write");
        // The change arrives while the inbox is hidden behind the Write tab.
        push("alice", event(MailEvent.ON_MAILS_LIST_CHANGED).addEnum(MailFolder.INBOX));
        assertEquals("a hidden list waits", before, server.sent("alice").size());
        tab(app, "Inbox");
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(0));
        // With the inbox showing, a change is fetched at once.
        push("alice", event(MailEvent.ON_MAILS_LIST_CHANGED).addEnum(MailFolder.INBOX));
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(0));
    }

    @Test
    public void serverAutoOpensTheInbox() {
        App app = loginAs("alice");
        push("alice", event(MailEvent.ON_AUTO_OPEN_INBOX));
        // The event alone opens the mail window, without a tap on Mail, and the inbox is then
        // fetched as in openMail.
        waitFor(() -> app.window("FORM_MAIL") != null);
        settle();
        sent("alice", request(MailAction.GET_MAILS_LIST).addEnum(MailFolder.INBOX).addInteger(0));
        // The user is told by a toast.
        assertEquals("You have new mail.", ShadowToast.getTextOfLatestToast());
    }
}
