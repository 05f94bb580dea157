/*
 * Drives the logged-in app through its menu and checks that each entry opens exactly one new
 * window titled after it, returning to the menu after each. A second test pushes moderator data
 * twice to unlock first the moderator entries and then the admin entries, and checks the request
 * each admin tap sends. A third test drops the user's connection and checks that the client starts
 * over, logs in again and can use the lobby. Every check through open relies on its closing "
 * Menu" tap to restore the menu for the next entry.
 */
package com.wellevel;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.admin2.AdminCommand;
import com.wellevel.admin2.AdminListType;
import com.wellevel.ads2.AdsCommand;
import com.wellevel.client.login.RequestType;
import com.wellevel.client.model.ServiceType;
import com.wellevel.pool.android.ui.AdBanner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The whole program: the logged-in screen's entries, each opening its screen; a lost connection. */
public class WholeProgramTest extends AppTestBase {

    /** Taps the entry of the logged-in screen; one new window shows, titled after it; back to the menu. */
    private void open(App app, String entry) {
        // A copy taken before the tap, so that removeAll below leaves only the window the tap
        // added.
        List<Object> before = new ArrayList<Object>(app.client.getWidgets());
        app.tap(entry);
        List<Object> windows = new ArrayList<Object>(app.client.getWidgets());
        // The entry is the failure message, naming which entry did not add exactly one widget.
        assertEquals(entry, before.size() + 1, windows.size());
        windows.removeAll(before);
        // The new widget must be both a Session and an AdBanner; otherwise the cast fails the
        // test.
        Session window = (Session) windows.iterator().next();
        assertTrue(window.getTitle(), window.getTitle().contains(entry));
        assertTrue(entry, ((AdBanner) window).getRoot().isShown());
        // "Log out" being gone shows the new window covers the logged-in menu.
        assertFalse(app.screen().contains("Log out"));
        app.tap(" Menu");
    }

    private void pushModerator(App app, int firstId) {
        moderator("alice", firstId, 1);
        app.waitForText("Moderations");
    }

    /**
     * Each admin request starts with the same prefix; 99 is the id given in the second
     * pushModerator, and callers append their own arguments.
     */
    private Values admin(Enum<?> service, Enum<?> command) {
        return values().addEnum(service).addEnum(command).addMarker(true).addInteger(99).addInteger(1);
    }

    @Test
    public void eachEntryOpensItsOwnScreen() {
        App app = loginAs("alice");
        for (String entry : new String[] { "Pool", "Bocce", "Connect 4", "Checkers", "Chess", "Othello",
                "Battleships", "Tic-tac-toe", "Memory", "Boxes", "Sudoku", "Lobby", "Mail", "Forum",
                "Instant messaging", "Bookies", "Buddies", "Iggies", "Search profiles", "Crushes", "Settings" }) {
            open(app, entry);
        }
        assertFalse(app.screen().contains("Moderations"));
    }

    @Test
    public void moderatorAndAdminEntries() {
        App app = loginAs("alice");
        pushModerator(app, 5);
        // The first push, with id 5, unlocks moderations but not the admin entries.
        assertFalse(app.screen().contains("Log options"));
        open(app, "Moderations");
        open(app, "Forum moderations");
        pushModerator(app, 99);
        for (String entry : new String[] { "Log options", "Admin reports", "Minimum required version", "Forum admin" }) {
            open(app, entry);
        }
        String[] lists = { "Forbidden room names", "Official chat rooms", "Terms of service" };
        for (AdminListType list : AdminListType.values()) {
            // Labels are indexed by ordinal, so lists needs one label per AdminListType value, in
            // declaration order.
            app.tap(lists[list.ordinal()]);
            sent("alice", admin(ServiceType.ADMIN, AdminCommand.GET_OPTION_STRING).addEnum(list));
        }
        app.tap("System.gc()");
        sent("alice", admin(ServiceType.ADMIN, AdminCommand.EXPLICIT_GC));
        app.tap("Ads settings");
        sent("alice", admin(ServiceType.ADS, AdsCommand.ADM_GET_ADS_SETTINGS));
    }

    @Test
    public void lostConnectionReconnects() {
        App app = loginAs("alice");
        Values askStartApp = values().addEnum(ServiceType.USER).addEnum(RequestType.ASK_START_APP);
        // The request sent at startup, before any login.
        sent(null, askStartApp);
        server.drop("alice");
        app.waitForText("The connection to the server was lost.");
        // A second start request shows the client reconnected after the drop.
        sent(null, askStartApp);
        app.waitForText("Not a member yet?");
        app.tap(app.shown("OK"));
        // the rebuilt modules serve the next login and the screens after it
        app.tap("OK");
        app.waitForText("Log out");
        open(app, "Lobby");
        // Reopening Lobby sends a room request with command ordinal 0, which the server reads as a
        // rooms-list request.
        sent("alice", values().addEnum(ServiceType.CHAT).addBoolean(true).addEnum(0));
    }
}
