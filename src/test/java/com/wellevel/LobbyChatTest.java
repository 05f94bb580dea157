package com.wellevel;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.wellevel.a.a.a.settings.SmileyTable;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListEvent;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.chat.model.AttachmentType;
import com.wellevel.chat.model.PrivateChatAction;
import com.wellevel.client.model.ServiceType;
import com.wellevel.chat.model.PrivateChatEvent;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomEvent;
import com.wellevel.room.event.RoomVisibility;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The lobby chat from the menu's "Lobby" entry against the stand-in server: its rooms list, a
 * room's window with its chat box and member list, and what the host and a moderator may do.
 */
public class LobbyChatTest extends AppTestBase {

    private static final String LOBBY = "FORM_LOBBY_CHAT", ROOM = "FORM_CHAT_ROOM#fun";

    /** A room request as the client writes it: CHAT, true, the command. */
    static Values chat(RoomCommand command) {
        return values().addEnum(ServiceType.CHAT).addBoolean(true).addEnum(command);
    }

    static Values event(RoomEvent event) {
        return values().addEnum(ServiceType.CHAT).addBoolean(true).addEnum(event);
    }

    /** Opens the lobby and taps the listed room "fun". */
    private void joinRoom(App app, String user) {
        openChatLobby(app, user);
        app.tap(app.view(LOBBY, "BTN_JOIN_ROOM_PREFIX@%&fun"));
        sent(user, chat(RoomCommand.JOIN_ROOM).addString("fun").addEnum(RoomVisibility.PUBLIC).addBoolean(false));
        app.waitForText("Be polite");
    }

    /** ann's room "fun", which bob joins from the list. */
    private App[] annAndBobInARoom() {
        App ann = loginAs("ann");
        openRoom(ann, "ann", "fun");
        App bob = loginAs("bob");
        joinRoom(bob, "bob");
        return new App[] { ann, bob };
    }

    /** Types the line into the room's chat box and taps its send button. */
    private void say(App app, String line) {
        app.type(app.fields().get(app.fields().size() - 1), line);
        app.tap(app.view(ROOM, "PAN_CHAT_BOX#BTN_SEND"));
    }

    /** The chat box's plus button: the last one of its row, after the send button. */
    private View plus(App app, String window) {
        ViewGroup row = (ViewGroup) app.view(window, "PAN_CHAT_BOX#BTN_SEND").getParent();
        return row.getChildAt(row.getChildCount() - 1);
    }

    /** The chat and member list toggle of the window in front; the options button is below it. */
    static View toggle(App app) {
        return app.activity.findViewById(42);
    }

    static View options(App app) {
        return ((ViewGroup) toggle(app).getParent()).getChildAt(2);
    }

    /** One page of the rooms list: the room "fun" of bob with its user count. */
    private Values roomsPage(int page, int pages, int users) {
        return event(RoomEvent.ON_ROOMS_LIST_RECEIVED).addInteger(page).addMarker(true).addInteger(pages)
                .addCollection(1).addMarker(true).addString("fun").addProfile(9L, "bob", 0, 30)
                .addDate(new Date()).addInteger(users).addMarker(true).addEnum(RoomVisibility.PUBLIC);
    }

    @Test
    public void theRoomsListShowsPaged() {
        App ann = loginAs("ann");
        openChatLobby(ann, "ann");
        assertTrue(ann.screen().contains("No room."));
        push("ann", roomsPage(0, 2, 3));
        assertTrue(ann.screen(), ann.screen().contains("Room\nUsers\nfun\n3\nPage 1 of 2"));
        // only a moderator may delete a room
        assertNull(ann.window(LOBBY).findElement("BTN_DELETE_ROOM_PREFIX@%&fun"));
        ann.tap(ann.view(LOBBY, "BTN_NEXT"));
        sent("ann", chat(RoomCommand.GET_ROOMS_LIST).addInteger(1));
    }

    @Test
    public void creatingARoomOpensItsWindow() {
        App ann = loginAs("ann");
        openChatLobby(ann, "ann");
        EditText name = (EditText) ann.view(LOBBY, "TXT_CREATE_ROOM");
        View ok = ann.view(LOBBY, "BTN_CREATE_ROOM");
        ann.type(name, "   ");
        assertFalse(ok.isEnabled());
        // Enter in the field does what OK does: a blank name sends nothing
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(0, count("ann", chat(RoomCommand.JOIN_ROOM)));
        ann.type(name, "fun");
        assertTrue(ok.isEnabled());
        // a key press is a down and an up: the room is asked for once
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        sent("ann", chat(RoomCommand.JOIN_ROOM).addString("fun").addEnum(RoomVisibility.PUBLIC).addBoolean(true));
        assertEquals(1, count("ann", chat(RoomCommand.JOIN_ROOM)));
        ann.waitForText("Be polite. Never give out your address or phone number.");
        assertTrue(ann.screen().contains(" #fun"));
    }

    @Test
    public void aLineSaidInARoomShowsForEveryMember() {
        App[] apps = annAndBobInARoom();
        say(apps[0], "hello all");
        sent("ann", chat(RoomCommand.SEND_ROOM_MESSAGE).addString("fun").addString("hello all"));
        apps[0].waitForText("ann>\u00a0hello all");
        apps[1].waitForText("ann>\u00a0hello all");
        say(apps[0], "   ");
        settle();
        assertEquals(1, count("ann", chat(RoomCommand.SEND_ROOM_MESSAGE)));
    }

    @Test
    public void aSmileyIsSentInARoom() {
        App ann = loginAs("ann");
        openRoom(ann, "ann", "fun");
        ann.tap(plus(ann, ROOM));
        ann.waitForText("Smileys");
        List<ImageButton> buttons = ann.all(ImageButton.class);
        // the dialog's smileys come after the window's buttons, the first of them first
        ann.tap(buttons.get(buttons.size() - SmileyTable.sortedSmileys.length));
        ann.tap(ann.view(ROOM, "PAN_CHAT_BOX#BTN_SEND"));
        String code = SmileyTable.sortedSmileys[0][0].replace("&lt;", "<").replace("&gt;", ">");
        sent("ann", chat(RoomCommand.SEND_ROOM_MESSAGE).addString("fun").addString(code));
    }

    @Test
    public void aCannedMultilingualPhraseIsSentAtATable() {
        App ann = loginAs("ann");
        ann.tap("Tic-tac-toe");
        waitFor(() -> ann.window("FORM_LOBBY_OXO") != null);
        ann.tap(ann.view("FORM_LOBBY_OXO", "BTN_CREATE_ROOM"));
        waitFor(() -> ann.window("FORM_PLAY_ROOM#ann") != null);
        settle();
        ann.tap(plus(ann, "FORM_PLAY_ROOM#ann"));
        ann.tap(" Multilingual phrases");
        ann.tap("Hello!");
        sent("ann", values().addEnum(ServiceType.OXO).addBoolean(true)
                .addEnum(RoomCommand.SEND_ROOM_MESSAGE_AUTO_TRANSLATED).addString("ann").addEnum(ChatPhrase.HELLO));
        ann.waitForText("ann>\u00a0Hello!");
    }

    @Test
    public void aRoomIsLeft() {
        App[] apps = annAndBobInARoom();
        App bob = apps[1];
        bob.shown(" #fun").performLongClick();
        settle();
        sent("bob", chat(RoomCommand.LEAVE_ROOM).addString("fun"));
        assertNull(bob.window(ROOM));
        apps[0].tap(toggle(apps[0]));
        waitFor(() -> !apps[0].screen().contains("bob"));
        assertTrue(apps[0].screen().contains("@ann"));
    }

    @Test
    public void theHostInvitesAUserAndKicksOne() {
        App ann = loginAs("ann");
        openRoom(ann, "ann", "fun");
        // at login the server sent ann her accepted buddies and bookies, none yet: the dialog shows
        ann.tap(options(ann));
        ann.tap(" Invite");
        assertFalse(ann.shown("OK").isEnabled());
        ann.tap("Cancel");
        App bob = loginAs("bob");
        // bob is now her buddy: the server sends her buddies anew
        push("ann", values().addEnum(ServiceType.USERLIST).addEnum(UserListEvent.ON_USERLIST_RECEIVED)
                .addEnum(UserListKind.BUDDY).addEnum(UserListEntryState.ACCEPTED).addCollection(1)
                .addMarker(true).addProfile(2L, "bob", 0, 30).addDate(new Date()));
        ann.tap(options(ann));
        ann.tap(" Invite");
        View ok = ann.shown("OK");
        assertFalse(ok.isEnabled());
        ann.tap("bob");
        ann.tap(ok);
        sent("ann", chat(RoomCommand.INVITE_IN_ROOM).addString("bob").addString("fun"));
        // the server passes the invitation on: from ann, to the room, public
        push("bob", event(RoomEvent.ON_ROOM_INVITED).addProfile(1L, "ann", 1, 30).addString("fun")
                .addMarker(true).addEnum(RoomVisibility.PUBLIC));
        bob.waitForText("ann invites you to the room fun. Join?");
        bob.tap("Yes");
        sent("bob", chat(RoomCommand.JOIN_ROOM).addString("fun").addEnum(RoomVisibility.PUBLIC).addBoolean(false));
        // the lobby, which bob had not opened, comes with the room: he taps the room's button
        waitFor(() -> bob.window(ROOM) != null);
        bob.tap(" #fun");
        bob.waitForText("Be polite");
        // bob is no host: he may invite but not kick
        bob.tap(options(bob));
        assertTrue(bob.screen().contains(" Invite"));
        assertFalse(bob.screen().contains(" Kick"));
        bob.tap("Cancel");
        ann.tap(options(ann));
        ann.tap(" Kick");
        ann.waitForText("Kick a user:");
        select(ann.all(Spinner.class).get(0), 1);
        ann.tap("OK");
        sent("ann", chat(RoomCommand.KICK_FROM_ROOM).addString("fun").addString("bob"));
        push("bob", event(RoomEvent.ON_ROOM_KICKED).addString("fun").addString("ann"));
        sent("bob", chat(RoomCommand.LEAVE_ROOM).addString("fun"));
        bob.waitForText("You were kicked out of");
        assertNull(bob.window(ROOM));
    }

    @Test
    public void aModeratorDeletesARoom() {
        App ann = loginAs("ann");
        moderator("ann", 50, 5);
        openChatLobby(ann, "ann");
        push("ann", roomsPage(0, 1, 3));
        ann.tap(ann.view(LOBBY, "BTN_DELETE_ROOM_PREFIX@%&fun"));
        ann.waitForText("Delete the room fun?");
        ann.tap("Yes");
        sent("ann", chat(RoomCommand.DELETE_ROOM).addString("fun"));
    }

    @Test
    public void theMemberListShowsEachUserWithTheUserMenu() {
        App ann = annAndBobInARoom()[0];
        ann.tap(toggle(ann));
        ann.waitForText("@ann\nbob");
        ann.tap("bob");
        assertTrue(ann.screen().contains("User\nContact\nLists\n Profile\n Game records"));
    }

    @Test
    public void anAudioClipIsAttachedInThePrivateChatBox() {
        App ann = loginAs("ann");
        // bob writes to ann: her private chat window with bob opens
        push("ann", values().addEnum(ServiceType.PRIVCHAT).addEnum(PrivateChatEvent.ON_PRIVATE_CHAT_MESSAGE_RECEIVED)
                .addProfile(9L, "bob", 0, 30).addProfile(9L, "bob", 0, 30).addString("hi").addBoolean(true));
        waitFor(() -> ann.window("FORM_PRIV_CHAT#BOB") != null);
        ann.waitForText("bob>\u00a0hi");
        ann.tap(plus(ann, "FORM_PRIV_CHAT#BOB"));
        ann.tap(" Send a recording");
        ann.waitForText("Recording...");
        ann.tap("Send");
        sent("ann", values().addEnum(ServiceType.PRIVCHAT).addEnum(PrivateChatAction.SEND_PRIVATE_CHAT_ATTACHMENT)
                .addProfile(9L, "bob", 0, 30).addEnum(AttachmentType.AUDIO));
    }
}
