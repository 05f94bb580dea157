/*
 * Checks private chat between two logged-in clients whose messages the server side relays. Alice
 * and bob join chat room "r", and talking() opens alice's conversation with bob from the room's
 * member list. say() types into the first text field and taps the send button of the conversation
 * window, whose id ends in the contact's name in upper case. Typing notices, attachment notices
 * and refusals are pushed to one client by hand with event(), while action() builds the prefixes
 * of what a client sends. Tests then check the screen text on both sides.
 */
package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevel.chat.model.AttachmentType;
import com.wellevel.chat.model.PrivateChatAction;
import com.wellevel.chat.model.PrivateChatEvent;
import com.wellevel.chat.model.PrivateChatRejectReason;
import com.wellevel.client.model.ServiceType;
import com.wellevel.pool.device.AdButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivateChatTest extends AppTestBase {

    /**
     * Prefix of a private chat request the client sends, as matched by sent() and count().
     */
    private static Values action(PrivateChatAction action) {
        return values().addEnum(ServiceType.PRIVCHAT).addEnum(action);
    }

    /**
     * Prefix of a private chat event pushed to a client.
     */
    private static Values event(PrivateChatEvent event) {
        return values().addEnum(ServiceType.PRIVCHAT).addEnum(event);
    }

    /** The user joins chat room "r" from the menu screen and shows its member list. */
    private void joinRoom(App app, String user) {
        openRoom(app, user, "r");
        // The member list has to show so that userMenu can tap a member's name.
        app.tap(LobbyChatTest.toggle(app));
    }

    /** Alice and bob in one chat room, alice with a conversation with bob open. */
    private App[] talking() {
        App alice = loginAs("alice");
        App bob = loginAs("bob");
        joinRoom(alice, "alice");
        joinRoom(bob, "bob");
        // Member names in the room list are tapped without the leading space the buddies list
        // uses.
        alice.userMenu("bob", "Contact", "Instant message");
        alice.waitForText("Instant messaging with");
        return new App[] {alice, bob};
    }

    /** Types the text into the open conversation and taps its send button. */
    private void say(App app, String contact, String text) {
        // The first field is the conversation's input.
        app.type(app.fields().get(0), text);
        // The window id takes the contact in upper case, as callers pass it: BOB, ALICE, KID.
        app.tap(app.view("FORM_PRIV_CHAT#" + contact, "PAN_CHAT_BOX#BTN_SEND"));
    }

    @Test
    public void conversationOpensFromUserMenu() {
        App alice = talking()[0];
        // Opening the window tells the server which user the conversation is with.
        assertTrue(sent("alice", action(PrivateChatAction.ON_OPENED_PRIVATE_CHAT_WINDOW)).contains("bob"));
        assertTrue(alice.screen().contains("Instant messaging with\nbob"));
        // two adults: no warning
        assertFalse(alice.screen().contains("minor"));
    }

    @Test
    public void messageShowsOnBothSides() {
        App[] apps = talking();
        App alice = apps[0], bob = apps[1];
        // Whitespace only, sent before the real text so that the count below covers it.
        say(alice, "BOB", "   ");
        say(alice, "BOB", "hello bob");
        List<Object> message = sent("alice", action(PrivateChatAction.SEND_PRIVATE_CHAT_MESSAGE));
        assertTrue(message.contains("bob") && message.contains("hello bob"));
        // the blank text was not sent
        assertEquals(1, count("alice", action(PrivateChatAction.SEND_PRIVATE_CHAT_MESSAGE)));
        // Lines read sender, >, a non-breaking space, then the text.
        alice.waitForText("alice>\u00a0hello bob");
        // Bob's conversation window opens on its own when the message arrives.
        bob.waitForText("Instant messaging with\nalice");
        bob.waitForText("alice>\u00a0hello bob");
        say(bob, "ALICE", "hi alice");
        alice.waitForText("bob>\u00a0hi alice");
    }

    @Test
    public void messageToOfflineUserCantBeSent() {
        App[] apps = talking();
        App alice = apps[0], bob = apps[1];
        bob.menu("Log out");
        bob.tap("Yes");
        // settle() lets the logout reach the server before alice sends.
        settle();
        say(alice, "BOB", "are you there?");
        // The attempt ends in this notice rather than a delivered line.
        alice.waitForText("Your message to bob was not sent.");
    }

    @Test
    public void typingShowsTheIndicator() {
        App[] apps = talking();
        App alice = apps[0], bob = apps[1];
        say(alice, "BOB", "hello bob");
        bob.waitForText("alice>\u00a0hello bob");
        View writing = bob.view("FORM_PRIV_CHAT#ALICE", "IMG_WRITING");
        // The writing icon is hidden before any notice.
        assertFalse(writing.isShown());
        // Counted first, since the typing done by say() above may already have sent a notice.
        long before = count("alice", action(PrivateChatAction.ON_PRIVATE_CHAT_WRITING_FROM));
        alice.type(alice.fields().get(0), "h");
        alice.type(alice.fields().get(0), "ho");
        List<Object> from = sent("alice", action(PrivateChatAction.ON_PRIVATE_CHAT_WRITING_FROM));
        assertTrue(from.contains("bob"));
        // the second key within 3 seconds sends nothing more
        settle();
        assertEquals(before + 1, count("alice", action(PrivateChatAction.ON_PRIVATE_CHAT_WRITING_FROM)));
        // the server tells bob: the writing icon shows
        push("bob", event(PrivateChatEvent.ON_PRIVATE_CHAT_WRITING_TO).addProfile(1L, "alice", 0, 30));
        // Polled, as the pushed event is handled asynchronously.
        waitFor(writing::isShown);
        // a message that arrives hides it
        say(alice, "BOB", "ho");
        bob.waitForText("alice>\u00a0ho");
        waitFor(() -> !writing.isShown());
    }

    @Test
    public void pictureIsSentAndOpenedByTheReceiver() {
        App[] apps = talking();
        App alice = apps[0], bob = apps[1];
        say(alice, "BOB", "look");
        bob.waitForText("alice>\u00a0look");
        // alice: plus button, "Send a picture", takes a photo and sends it
        View send = alice.view("FORM_PRIV_CHAT#BOB", "PAN_CHAT_BOX#BTN_SEND");
        List<AdButton> buttons = alice.all(AdButton.class);
        // The plus button is taken to be the AdButton right after the send button in view order.
        alice.tap(buttons.get(buttons.indexOf(send) + 1));
        alice.tap(" Send a picture");
        alice.takePhoto(40, 30);
        alice.tap("Send");
        List<Object> attachment = sent("alice", action(PrivateChatAction.SEND_PRIVATE_CHAT_ATTACHMENT));
        // The picture is the last value of the attachment message, and it must decode as a bitmap.
        byte[] picture = (byte[]) attachment.get(attachment.size() - 1);
        assertTrue(attachment.contains("bob") && BitmapFactory.decodeByteArray(picture, 0, picture.length) != null);
        // the server tells bob, who taps the link and gets the picture
        push("bob", event(PrivateChatEvent.ON_PRIVATE_CHAT_ATTACHMENT_RECEIVED).addProfile(1L, "alice", 0, 30)
                .addProfile(1L, "alice", 0, 30).addEnum(AttachmentType.PICTURE).addLong(7L).addBoolean(true));
        bob.waitForText("alice sent a picture.");
        // Looks through every text view for a span covering exactly "click here" and runs its
        // onClick.
        for (TextView text : bob.all(TextView.class)) {
            if (text.getText().toString().contains("click here")) {
                Spanned spanned = (Spanned) text.getText();
                for (ClickableSpan link : spanned.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals("click here")) {
                        link.onClick(text);
                    }
                }
            }
        }
        settle();
        // Following the link requests the content by id 7.
        sent("bob", action(PrivateChatAction.REQUEST_ATTACHMENT_CONTENT).addLong(7L));
        // The server's answer carries the same bytes alice sent.
        push("bob", event(PrivateChatEvent.ON_ATTACHMENT_CONTENT_REQUESTED).addEnum(AttachmentType.PICTURE).addBytes(picture));
        assertEquals("Picture", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        List<ImageView> images = bob.all(ImageView.class);
        // The last ImageView is taken to be the one in the Picture dialog.
        Bitmap opened = ((BitmapDrawable) images.get(images.size() - 1).getDrawable()).getBitmap();
        assertTrue(opened.sameAs(BitmapFactory.decodeByteArray(picture, 0, picture.length)));
        // a picture the server refuses: alice is told why
        push("alice", event(PrivateChatEvent.ON_PRIVATE_CHAT_ATTACHMENT_NOT_SENT).addProfile(2L, "bob", 0, 30)
                .addEnum(AttachmentType.PICTURE).addEnum(PrivateChatRejectReason.ACCEPT_ONLY_FROM_BUDDY));
        // The refusal text combines the attachment type, the recipient and the reason.
        alice.waitForText("Your picture to bob was not sent. bob accepts messages only from buddies.");
    }

    @Test
    public void underageWarningShowsOnBothSides() {
        App alice = loginAs("alice");
        // a new user of 15 or 16
        App kid = loginAs("kid", Calendar.getInstance().get(Calendar.YEAR) - 16);
        joinRoom(alice, "alice");
        joinRoom(kid, "kid");
        alice.userMenu("kid", "Contact", "Instant message");
        // Alice, an adult, is warned as soon as the window opens.
        alice.waitForText("Be careful: you are talking to a minor.");
        say(alice, "KID", "hi");
        // The minor's warning shows once the first message opens the conversation on that side.
        kid.waitForText("Be careful: you are a minor talking to an adult.");
    }
}
