/*
 * Drives the user-list windows (buddies, bookies, iggies and instant messaging) for alice. Opening
 * a list makes the app send one GET_USERLIST per section, and pushList answers each section with
 * entries whose ids come from id(). Each test then reads section order from positions in the
 * screen text, or taps an entry's buttons or menu and checks the request sent. The buddy entries
 * pushed by openBuddies decide which entry each first-found button belongs to.
 */
package com.wellevel;

import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListEvent;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.b.b.userlist.UserListLimit;
import com.wellevel.b.b.userlist.UserListRequest;
import com.wellevel.client.model.ServiceType;

import org.junit.Test;

import java.util.Date;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserListTest extends AppTestBase {

    /**
     * Prefix of requests the app sends: service, request and list kind.
     */
    private static Values request(UserListRequest request, UserListKind kind) {
        return values().addEnum(ServiceType.USERLIST).addEnum(request).addEnum(kind);
    }

    /**
     * Prefix of events pushed to the app: service and event.
     */
    private static Values event(UserListEvent event) {
        return values().addEnum(ServiceType.USERLIST).addEnum(event);
    }

    /** The server's answer: that section of that list holds these users (ids 900, 901, ...). */
    private void pushList(UserListKind kind, UserListEntryState state, String... names) {
        // One entry per name: a marker, a profile and a date, after the kind, the state and the
        // count.
        Values v = event(UserListEvent.ON_USERLIST_RECEIVED).addEnum(kind).addEnum(state).addCollection(names.length);
        for (String name : names) {
            v.addMarker(true).addProfile(id(name), name, 0, 30).addDate(new Date());
        }
        push("alice", v);
    }

    private static long id(String name) {
        // 900 plus the code of the name's lowercase first letter, so "Bob" and "bob" both get 900
        // + 98 = 998. Names with the same first letter share an id.
        return 900L + name.toLowerCase().charAt(0);
    }

    private void asked(UserListKind kind, UserListEntryState state) {
        // Checks that a GET_USERLIST for that kind and section was sent.
        sent("alice", request(UserListRequest.GET_USERLIST, kind).addEnum(state));
    }

    /** Alice's buddies list open, with bob accepted, dan asked by her and carol asking her. */
    private App openBuddies() {
        App app = loginAs("alice");
        app.tap("Buddies");
        asked(UserListKind.BUDDY, UserListEntryState.ACCEPTED);
        asked(UserListKind.BUDDY, UserListEntryState.PENDING_RECEIVED);
        asked(UserListKind.BUDDY, UserListEntryState.PENDING_SENT);
        // zoe is pushed before Bob, so the order on screen comes from sorting, not from arrival.
        pushList(UserListKind.BUDDY, UserListEntryState.ACCEPTED, "zoe", "Bob");
        // The sections are answered in a different order from the one they display in.
        pushList(UserListKind.BUDDY, UserListEntryState.PENDING_SENT, "dan");
        pushList(UserListKind.BUDDY, UserListEntryState.PENDING_RECEIVED, "carol");
        return app;
    }

    @Test
    public void listShowsItsThreeSections() {
        App app = openBuddies();
        String screen = app.screen();
        int sent = screen.indexOf("Request sent"), received = screen.indexOf("Request received"),
                accepted = screen.indexOf("Accepted");
        // The sections show in this order: Request sent with dan, Request received with carol,
        // then Accepted.
        assertTrue(screen, sent >= 0 && sent < screen.indexOf(" dan") && screen.indexOf(" dan") < received);
        assertTrue(screen, received < screen.indexOf(" carol") && screen.indexOf(" carol") < accepted);
        assertTrue("sorted by name", accepted < screen.indexOf(" Bob") && screen.indexOf(" Bob") < screen.indexOf(" zoe"));
    }

    @Test
    public void onlyBuddiesHavePendingSections() {
        App app = loginAs("alice");
        // The server can open a list window itself; here it opens Bookies.
        push("alice", event(UserListEvent.ON_OPEN_WINDOW).addEnum(UserListKind.BOOKY));
        asked(UserListKind.BOOKY, UserListEntryState.ACCEPTED);
        pushList(UserListKind.BOOKY, UserListEntryState.ACCEPTED, "eve");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Bookies are people") && screen.contains(" eve"));
        assertFalse(screen, screen.contains("Request sent") || screen.contains("Request received"));
    }

    @Test
    public void pendingRequestIsAccepted() {
        App app = openBuddies();
        // The only pending received entry is carol, so this accept is for her.
        app.tap(app.view("FORM_USERLIST_LISTBUDDY", "BTN_ACCEPT_PENDING"));
        sent("alice", request(UserListRequest.ACCEPT_PENDING, UserListKind.BUDDY).addProfile(id("carol"), "carol", 0, 30));
    }

    @Test
    public void userIsRemovedAfterConfirmation() {
        App app = openBuddies();
        // The first remove button belongs to dan, whose section is shown first.
        app.tap(app.view("FORM_USERLIST_LISTBUDDY", "BTN_REMOVE"));
        app.waitForText("Remove dan from the list?");
        app.tap("No");
        app.tap(app.view("FORM_USERLIST_LISTBUDDY", "BTN_REMOVE"));
        app.tap("Yes");
        Values removed = request(UserListRequest.REMOVE_FROM_USERLIST, UserListKind.BUDDY).addProfile(id("dan"), "dan", 0, 30);
        sent("alice", removed);
        // Exactly one REMOVE went out, so the "No" answer sent nothing.
        assertEquals("declined once, removed once", 1, count("alice", removed));
    }

    @Test
    public void userIsAddedToAndRemovedFromAListThroughTheUserMenu() {
        App app = openBuddies();
        app.userMenu(" carol", "Lists", "Bookies");
        sent("alice", request(UserListRequest.ADD_TO_USERLIST, UserListKind.BOOKY).addProfile(id("carol"), "carol", 0, 30));
        // Once carol is on Bookies, the same menu offers "Remove from Bookies" instead of adding
        // her.
        pushList(UserListKind.BOOKY, UserListEntryState.ACCEPTED, "carol");
        app.userMenu(" carol", "Lists", "Remove from Bookies");
        sent("alice", request(UserListRequest.REMOVE_FROM_USERLIST, UserListKind.BOOKY).addProfile(id("carol"), "carol", 0, 30));
    }

    @Test
    public void addingPastTheLimitShowsTheReason() {
        App app = openBuddies();
        app.userMenu(" carol", "Lists", "Iggies");
        // Checked only up to the kind.
        sent("alice", request(UserListRequest.ADD_TO_USERLIST, UserListKind.IGGY));
        // A denial carries the list, its section, the user and the limit reached, and that limit
        // picks the reason text.
        push("alice", event(UserListEvent.ON_USERLIST_ADD_DENIED).addEnum(UserListKind.IGGY)
                .addEnum(UserListEntryState.ACCEPTED).addProfile(id("carol"), "carol", 0, 30)
                .addEnum(UserListLimit.MAX_USERLIST_LIST_LENGTH));
        app.waitForText("carol can't be added to Iggies: the list is full.");
    }

    @Test
    public void instantMessagingListsBuddiesAndBookies() {
        App app = loginAs("alice");
        app.tap("Instant messaging");
        asked(UserListKind.BUDDY, UserListEntryState.ACCEPTED);
        asked(UserListKind.BOOKY, UserListEntryState.ACCEPTED);
        pushList(UserListKind.BOOKY, UserListEntryState.ACCEPTED, "eve");
        pushList(UserListKind.BUDDY, UserListEntryState.ACCEPTED, "bob");
        String screen = app.screen();
        int buddies = screen.indexOf("Your buddies"), bookies = screen.indexOf("Your bookies");
        assertTrue(screen, buddies >= 0 && buddies < screen.indexOf(" bob") && screen.indexOf(" bob") < bookies
                && bookies < screen.indexOf(" eve"));
        app.tap(app.view("FORM_USERLIST_PRIVCHAT", "BTN_PRIVCHAT"));
        // The chat window's id uses the name in upper case.
        waitFor(() -> app.window("FORM_PRIV_CHAT#BOB") != null);
    }
}
