/*
 * These tests drive the admin tools of a logged-in client through its menus and forms. They check
 * each packet it sends with sent and feed replies with push. A user becomes an admin when
 * moderator pushes the id pair 99 and 5, and admin(Enum) builds the matching request prefix, so
 * every admin request must carry that pair. adminAtBobsMenu puts an admin and a second user in one
 * room and opens the Admin tab of the second user's menu; AdsTest reuses it. event builds server
 * events, which carry no ids.
 */
package com.wellevel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.admin2.AdminCommand;
import com.wellevel.admin2.AdminListType;
import com.wellevel.admin2.LogDestination;
import com.wellevel.admin2.ServerEventType;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.RoomInfo;
import com.wellevel.client.model.ServiceType;

import org.junit.Test;

import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdminTest extends AppTestBase {

    /** An admin: logged in, with a senior moderator id pair pushed. */
    private App admin(String nick) {
        App app = loginAs(nick);
        moderator(nick, 99, 5);
        // Waiting for this entry makes sure the admin menu is shown before the caller taps it.
        app.waitForText("Log options");
        return app;
    }

    private static Values admin(Enum<?> command) {
        // The 99 and 5 here equal the pair that moderator pushes, so the expected request repeats
        // the ids the client was given.
        return values().addEnum(ServiceType.ADMIN).addEnum(command).addMarker(true).addInteger(99).addInteger(5);
    }

    private static Values event(ServerEventType event) {
        return values().addEnum(ServiceType.ADMIN).addEnum(event);
    }

    /** Opens the user menu of another member of the room and its Admin tab. */
    static void openAdminMenu(AppTestBase test, App app, String room, String user) {
        // The row may appear only after the join reaches this window, so the lookup is retried
        // until it finds the element. Its id is built from the room and user names.
        test.waitFor(() -> app.window("FORM_CHAT_ROOM#" + room).findElement("LOGIN_PREFIX@#" + user) != null);
        ComponentContainer panel = (ComponentContainer) app.window("FORM_CHAT_ROOM#" + room).findElement("LOGIN_PREFIX@#" + user);
        // Tapping the login label inside the row is what opens the user menu.
        app.tap((View) panel.findByName("PAN_LIVE_USER_LBL_LOGIN").getNativeView());
        app.tab("Admin");
    }

    /** ann, an admin, and bob in the room "fun"; ann opens bob's user menu at its Admin tab. */
    static App[] adminAtBobsMenu(AppTestBase test) {
        App ann = test.loginAs("ann");
        test.moderator("ann", 99, 5);
        ann.waitForText("Log options");
        App bob = test.loginAs("bob");
        // Both users must join the same room for the admin's window to show the second user's row.
        test.openRoom(ann, "ann", "fun");
        test.openRoom(bob, "bob", "fun");
        openAdminMenu(test, ann, "fun", "bob");
        return new App[] { ann, bob };
    }

    @Test
    public void anAdminSendsAServerMessageToAUserWhoSeesIt() {
        App[] apps = adminAtBobsMenu(this);
        App ann = apps[0], bob = apps[1];
        ann.tap(" Send a server message");
        ann.waitForText("Broadcast a message");
        View ok = ann.shown("OK");
        // The last field is the message box. With only spaces in it, OK stays disabled.
        ann.type(ann.fields().get(ann.fields().size() - 1), "   ");
        assertFalse(ok.isEnabled());
        ann.type(ann.fields().get(ann.fields().size() - 1), "Please be nice");
        ann.tap(ok);
        // A true marker follows the text in the request.
        sent("ann", admin(AdminCommand.BROADCAST_MESSAGE).addString("Please be nice").addMarker(true));
        push("bob", event(ServerEventType.ON_MESSAGE_BROADCASTED).addString("Please be nice"));
        bob.waitForText("Message from the team");
        assertTrue(bob.screen().contains("Please be nice"));
    }

    @Test
    public void aUserIsForceDisconnected() {
        App ann = adminAtBobsMenu(this)[0];
        ann.tap(" Disconnect");
        List<Object> message = sent("ann", admin(AdminCommand.FORCE_DISCONNECT).addMarker(true));
        // The test checks only that the target's name appears somewhere in the message.
        assertTrue(message.toString(), message.contains("bob"));
    }

    @Test
    public void logOptionsShowAndAToggleIsSent() {
        App app = admin("ann");
        app.tap("Log options");
        for (LogDestination destination : LogDestination.values()) {
            // Opening the form asks for every LogDestination value, with one request each.
            sent("ann", admin(AdminCommand.GET_OPTION_BOOLEAN).addEnum(destination));
        }
        CheckBox crashReports = (CheckBox) app.view("FORM_ADMIN_LOG_OPTIONS#", "CHK_LOG_CRASH_REPORTS");
        // The box stays disabled until its value arrives. The push below enables it even though
        // that value is false.
        assertFalse(crashReports.isEnabled());
        push("ann", event(ServerEventType.ON_OPTION_BOOLEAN_RECEIVED).addEnum(LogDestination.LOG_SESSIONS_TO_DB).addBoolean(true));
        push("ann", event(ServerEventType.ON_OPTION_BOOLEAN_RECEIVED).addEnum(LogDestination.LOG_CRASH_REPORTS).addBoolean(false));
        assertTrue(((CheckBox) app.view("FORM_ADMIN_LOG_OPTIONS#", "CHK_LOG_SESSIONS_TO_DB")).isChecked());
        assertTrue(crashReports.isEnabled());
        app.tap(crashReports);
        // Tapping the unchecked box sends true for that destination only.
        sent("ann", admin(AdminCommand.SET_OPTION_BOOLEAN).addEnum(LogDestination.LOG_CRASH_REPORTS).addBoolean(true));
    }

    @Test
    public void theReportsListShowsAndAReportOpens() throws Exception {
        App app = admin("ann");
        app.tap("Admin reports");
        sent("ann", admin(AdminCommand.GET_ADMIN_REPORTS_NAMES));
        push("ann", event(ServerEventType.ON_ADMIN_REPORTS_LIST_RECEIVED).addCollection(2)
                .addString("sessions").addString("games"));
        View refresh = app.view("FORM_ADMIN_REPORTS", "BTN_REFRESH");
        app.tap(refresh);
        // With no report chosen, refresh sends nothing: no matching request arrives within the 500
        // passed.
        assertNull(server.waitFor("ann", admin(AdminCommand.GET_ADMIN_REPORT_DATA).list(), 500));
        // The request below shows that item 1 is sessions, the first report, so one item sits
        // ahead of the pushed names.
        select((Spinner) app.view("FORM_ADMIN_REPORTS", "CMB_REPORT_FILTER"), 1);
        app.tap(refresh);
        sent("ann", admin(AdminCommand.GET_ADMIN_REPORT_DATA).addString("sessions"));
        // Three rows are pushed and the first is the header, so the screen reports Size: 2. The
        // trailing 1500 shows as 1.5 s.
        Values v = event(ServerEventType.ON_ADMIN_REPORT_DATA_RECEIVED).addCollection(3);
        v.addCollection(2).addString("user").addString("minutes");
        v.addCollection(2).addString("ann").addString("5");
        v.addCollection(2).addString("bob").addString("7");
        push("ann", v.addLong(1500L));
        app.waitForText("Size: 2 (1.5 s)");
        String screen = app.screen();
        // Each value shows on the line after its name, and the rows keep the order in which they
        // were pushed.
        assertTrue(screen, screen.contains("minutes") && screen.indexOf("ann\n5") >= 0 && screen.indexOf("ann\n5") < screen.indexOf("bob\n7"));
    }

    @Test
    public void minimumVersionsShowAreEditedAndSavedAndAnEmptyFieldIsRefused() {
        App app = admin("ann");
        app.tap("Minimum required version");
        sent("ann", admin(AdminCommand.GET_MINIMUM_REQUIRED_VERSIONS));
        RoomInfo[] rooms = AppConfig.getRoomInfos();
        // One entry is pushed for each room from AppConfig, each at 140.
        Values v = event(ServerEventType.ON_MINIMUM_REQUIRED_VERSIONS_RECEIVED).addCollection(rooms.length);
        for (RoomInfo room : rooms) {
            v.addMarker(true).addString(room.code).addInteger(140);
        }
        push("ann", v);
        app.waitForText("POOL : ");
        View save = app.view("FORM_MINIMUM_REQUIRED_VERSION#", "BTN_SAVE");
        assertFalse(save.isEnabled());
        // The fourth field belongs to POOL, the room whose value is changed below.
        EditText pool = app.fields().get(3);
        // An empty field keeps Save disabled; typing a number enables it.
        app.type(pool, "");
        assertFalse(save.isEnabled());
        app.type(pool, "150");
        assertTrue(save.isEnabled());
        app.tap(save);
        Values expected = admin(AdminCommand.SET_MINIMUM_REQUIRED_VERSIONS).addCollection(rooms.length);
        for (RoomInfo room : rooms) {
            // The whole list is sent back, with POOL at 150 and every other room still at 140.
            expected.addMarker(true).addString(room.code).addInteger(room.code.equals("POOL") ? 150 : 140);
        }
        sent("ann", expected);
    }

    @Test
    public void aStringOptionIsReadAndSet() {
        App app = admin("ann");
        app.tap("Forbidden room names");
        sent("ann", admin(AdminCommand.GET_OPTION_STRING).addEnum(AdminListType.FORBIDDEN_ROOM_NAMES));
        push("ann", event(ServerEventType.ON_OPTION_STRING_RECEIVED).addEnum(AdminListType.FORBIDDEN_ROOM_NAMES)
                .addString("drugs"));
        EditText text = app.fields().get(app.fields().size() - 1);
        assertEquals("drugs", text.getText().toString());
        // The comma-separated text goes out as one string and is not split.
        app.type(text, "drugs,spam");
        app.tap("Save");
        sent("ann", admin(AdminCommand.SET_OPTION_STRING).addEnum(AdminListType.FORBIDDEN_ROOM_NAMES)
                .addString("drugs,spam"));
    }

    @Test
    public void anExplicitGcIsRequested() {
        App app = admin("ann");
        app.tap("System.gc()");
        sent("ann", admin(AdminCommand.EXPLICIT_GC));
        push("ann", event(ServerEventType.ON_EXPLICIT_GC_DONE).addLong(250L));
        // The pushed 250 is shown as 0.25 s.
        app.waitForText("System.gc()    0.25 s");
    }
}
