/*
 * Checks the moderator tools of the app and what a warned, banned or reporting user sees; each
 * test logs alice in, then checks the MODERATOR requests she sends and what she sees after events
 * are pushed. bobsModeratorMenu and moderations set up the two entry points, bob's user menu at
 * its Moderator tab and the moderations window, and command, moderate and event build the message
 * prefixes. Bob's id and the helpers bob and entry come from ProfileTest, so these tests and the
 * profile tests share one bob. The first of the two ids given to moderator decides what the menu
 * offers: 1 shows every action tried here, 0 a shorter list.
 */
package com.wellevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.wellevel.client.model.ServiceType;
import com.wellevel.liveuser.monitor2.MonitorEvent;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.moderation.data.ModeratorCommand;
import com.wellevel.moderation.data.ModeratorEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.Values;

import static com.wellevel.ProfileTest.BOB;
import static com.wellevel.ProfileTest.bob;
import static com.wellevel.ProfileTest.entry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModerationTest extends AppTestBase {

    static Values event(ModeratorEvent event) {
        // Prefix of a message the server pushes to the moderator service.
        return values().addEnum(ServiceType.MODERATOR).addEnum(event);
    }

    /** A moderator command with the moderator's id pair (1, 2). */
    static Values command(ModeratorCommand command) {
        return values().addEnum(ServiceType.MODERATOR).addEnum(command).addMarker(true).addInteger(1).addInteger(2);
    }

    static Values moderate(ModerationAction action, BanDuration duration, ModerationReason reason, byte[] proof) {
        // A MODERATE command about bob: action, ban length, reason and proof bytes, any of them
        // null where unused, then a false flag; the flag is true only when the moderator confirms
        // moderating again after a warning, as userIsBannedWithLengthAndReason sends.
        return bob(command(ModeratorCommand.MODERATE)).addEnum(action).addEnum(duration).addEnum(reason)
                .addBytes(proof).addBoolean(false);
    }

    /** A moderator (first id as given) with bob's user menu open at its Moderator tab. */
    App bobsModeratorMenu(int firstId, boolean bobOnline) {
        App app = loginAs("alice");
        // The first id decides what the menu offers: 0 hides Nominate and Warn and shortens the
        // list of ban lengths.
        moderator("alice", firstId, 2);
        ProfileTest.searchShows(this, app, "alice", BOB, "bob");
        // When bob is online, the live-user event marks him so; Warn is tried only in that case.
        if (bobOnline) {
            push("alice", bob(values().addEnum(ServiceType.LIVEUSER).addEnum(MonitorEvent.ON_REGISTERED_LIVEUSER_CHANGED)
                    .addMarker(true)).addBoolean(true));
        }
        app.tap("bob");
        app.tab("Moderator");
        return app;
    }

    static List<String> entries(Spinner spinner) {
        // Texts of every item of the spinner, in order, for checking what a choice offers.
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < spinner.getCount(); i++) {
            texts.add(spinner.getItemAtPosition(i).toString());
        }
        return texts;
    }

    @Test
    public void onlineUserIsWarnedWithAReason() {
        App app = bobsModeratorMenu(1, true);
        app.tap(" Warn");
        Button ok = (Button) app.shown("OK");
        // OK stays off until a reason is chosen.
        assertFalse(ok.isEnabled());
        choose(app.all(Spinner.class).get(0), "Spam");
        assertTrue(ok.isEnabled());
        app.tap(ok);
        // A warning has no ban length or proof.
        sent("alice", moderate(ModerationAction.WARN, null, ModerationReason.SPAM, null));
    }

    @Test
    public void userIsBannedWithLengthAndReason() {
        App app = bobsModeratorMenu(1, false);
        app.tap(" Ban");
        Button ok = (Button) app.shown("OK");
        List<Spinner> choices = app.all(Spinner.class);
        choose(choices.get(0), "5 days");
        // A length alone is not enough; the reason also has to be chosen.
        assertFalse(ok.isEnabled());
        choose(choices.get(1), "Threats");
        assertTrue(ok.isEnabled());
        app.tap(ok);
        sent("alice", moderate(ModerationAction.BAN, BanDuration.DAYS_5, ModerationReason.THREATS, null));
        // bob was just moderated by another: the ban is sent again, flagged, once confirmed
        Values warning = bob(event(ModeratorEvent.ON_MULTIPLE_MODERATIONS_WARNING));
        // The pushed record of the earlier moderation, then the moderation alice had asked for,
        // which the client sends again unchanged when Yes is chosen.
        entry(warning, 5, ModerationAction.WARN, null, null).addEnum(ModerationAction.BAN)
                .addEnum(BanDuration.DAYS_5).addEnum(ModerationReason.THREATS).addBytes(null);
        push("alice", warning);
        app.waitForText("bob was just moderated by mallory (Warning). Moderate again?");
        app.tap("Yes");
        // The repeat ends with true instead of the false that moderate gives.
        sent("alice", bob(command(ModeratorCommand.MODERATE)).addEnum(ModerationAction.BAN).addEnum(BanDuration.DAYS_5)
                .addEnum(ModerationReason.THREATS).addBytes(null).addBoolean(true));
    }

    @Test
    public void warnedUserIsToldTheReason() {
        App app = loginAs("alice");
        // The reason enum alone is enough for the text the user sees.
        push("alice", event(ModeratorEvent.ON_WARNING_RECEIVED).addEnum(ModerationReason.FLOOD));
        app.waitForText("A moderator warned you: Flood");
    }

    @Test
    public void lowRankModeratorIsLimitedAndOfflineUsersAreNotWarned() {
        App app = bobsModeratorMenu(0, false);
        // With first id 0, Nominate and Warn are not offered.
        assertFalse(app.screen().contains(" Nominate"));
        assertFalse(app.screen().contains(" Warn"));
        app.tap(" Ban");
        List<String> lengths = entries(app.all(Spinner.class).get(0));
        // The longest ban length this moderator can choose is one day.
        assertEquals("1 day", lengths.get(lengths.size() - 1));
    }

    @Test
    public void profileIsErasedOnceConfirmed() {
        App app = bobsModeratorMenu(1, false);
        app.tap(" Erase profile");
        app.waitForText("Erase the profile of bob?");
        app.tap("Yes");
        // Erasing takes no length, reason or proof.
        sent("alice", moderate(ModerationAction.ERASE_PROFILE, null, null, null));
    }

    @Test
    public void pornPictureIsFlaggedWithTheServersCopy() {
        App app = bobsModeratorMenu(1, false);
        app.tap(" Report picture");
        // The picture is asked of the server first rather than taken from the client.
        sent("alice", bob(command(ModeratorCommand.GET_PORN_PIC)));
        byte[] picture = {1, 2, 3};
        push("alice", bob(event(ModeratorEvent.ON_PORN_PIC_RECEIVED)).addBytes(picture));
        app.waitForText("Flag the picture of bob as porn?");
        app.tap("Yes");
        // The prefix ends before the proof: the length and reason enums are null, cast to Integer
        // so the null has a type.
        Values prefix = bob(command(ModeratorCommand.MODERATE)).addEnum(ModerationAction.PORNO_PICTURE)
                .addEnum((Integer) null).addEnum((Integer) null);
        List<Object> sent = sent("alice", prefix);
        // The rest of the sent message, after the prefix, is read back as bytes and must be the
        // server's picture.
        assertArrayEquals(picture, new Values(sent.subList(prefix.list().size(), sent.size())).readBytes());
    }

    @Test
    public void moderatorIsNominatedAtTheLevelTheServerGives() {
        App app = bobsModeratorMenu(1, false);
        app.tap(" Nominate");
        sent("alice", bob(command(ModeratorCommand.GET_MODERATOR_NOMINATION_INFOS)));
        // The server's answer gives level 3 and 100, which the nomination sends back unchanged.
        push("alice", bob(event(ModeratorEvent.ON_MODERATOR_LEVEL_RECEIVED)).addMarker(true).addInteger(3)
                .addLong(100L).addCollection(0));
        app.waitForText("Nominate bob as moderator?");
        app.tap("Yes");
        sent("alice", bob(command(ModeratorCommand.NOMINATE_MODERATOR)).addMarker(true).addInteger(3).addLong(100L));
    }

    @Test
    public void bannedUserContestsTheBan() {
        App app = loginAs("alice");
        // The ban record is reused: it is pushed in the event and must come back whole in the
        // complaint.
        Values record = values().addMarker(true).addLong(5L).addLong(7L).addEnum(BanDuration.DAYS_1)
                .addDate(new Date(0)).addEnum(ModerationReason.SPAM).addBoolean(true);
        push("alice", join(event(ModeratorEvent.ON_BAN_RECEIVED), record));
        app.waitForText("You were banned for 1 day (reason: Spam)");
        Button send = (Button) app.shown("Send complaint");
        // The complaint text box is the last field, and blank text keeps Send off.
        app.type(app.fields().get(app.fields().size() - 1), "   ");
        assertFalse(send.isEnabled());
        app.type(app.fields().get(app.fields().size() - 1), "It was a joke");
        assertTrue(send.isEnabled());
        app.tap(send);
        sent("alice", join(values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorCommand.COMPLAIN), record)
                .addString("It was a joke"));
    }

    @Test
    public void profileIsReportedOnlyWhenYesIsChosen() {
        App app = loginAs("alice");
        ProfileTest.openProfile(this, app, "alice", BOB, "bob");
        app.tap(app.view("FORM_PROFILE#bob", "BTN_ALERT"));
        Button ok = (Button) app.shown("OK");
        assertFalse(ok.isEnabled());
        // Answering No and pressing OK sends nothing.
        choose(app.all(Spinner.class).get(0), "No");
        app.tap(ok);
        app.tap(app.view("FORM_PROFILE#bob", "BTN_ALERT"));
        choose(app.all(Spinner.class).get(0), "Yes");
        app.tap("OK");
        sent("alice", bob(values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorCommand.ALERT_PROFILE)));
        app.waitForText("The profile of bob has been reported.");
        // the first answer, No, sent nothing
        assertEquals(1, count("alice", values().addEnum(ServiceType.MODERATOR)));
    }

    /** The moderations window of a moderator, with its first page as the server sends it. */
    App moderations(Values page) {
        App app = loginAs("alice");
        moderator("alice", 1, 2);
        app.menu("Moderations");
        waitFor(() -> app.window("FORM_MODERATIONS") != null);
        // Opening the window asks for the list filters, then page 0 with no filter, marked by the
        // false marker.
        sent("alice", command(ModeratorCommand.GET_MODERATIONS_LIST_FILTERS));
        sent("alice", command(ModeratorCommand.GET_MODERATIONS_LIST).addInteger(0).addMarker(false));
        push("alice", page);
        // Waits for a moderator name from the entries, so the page is on screen before the app is
        // returned.
        app.waitForText("mallory");
        return app;
    }

    @Test
    public void moderationsListShowsFilteredAndPaged() {
        // Page 0 of 3 with one entry; the same page is pushed again below as the answer to the
        // filtered request.
        Values page = event(ModeratorEvent.ON_MODERATIONS_LIST_RECEIVED).addInteger(0).addMarker(true)
                .addInteger(3).addCollection(1);
        App app = moderations(entry(page, 5, ModerationAction.BAN, null, null));
        assertTrue(app.screen().contains("Spam"));
        assertTrue(app.screen().contains("Page 1 of 3"));
        // A filter record; the whole record is sent back as the filter of later list requests.
        Values lobby = values().addMarker(true).addLong(4L).addString("Lobby").addInteger(12).addLong(0L)
                .addString("chat");
        push("alice", join(event(ModeratorEvent.ON_MODERATIONS_LIST_FILTERS_RECEIVED).addCollection(1), lobby));
        // The spinner shows the filter as its 12 in brackets before its name.
        choose((Spinner) app.view("FORM_MODERATIONS", "CMB_FILTERS"), "[12] Lobby");
        sent("alice", join(command(ModeratorCommand.GET_MODERATIONS_LIST).addInteger(0), lobby));
        push("alice", page);
        app.tap(app.view("FORM_MODERATIONS", "BTN_NEXT"));
        // BTN_NEXT keeps the chosen filter and moves to page 1.
        sent("alice", join(command(ModeratorCommand.GET_MODERATIONS_LIST).addInteger(1), lobby));
    }

    /** The buttons of the rows of the moderations list, refresh first. */
    static List<ImageButton> rowButtons(App app) {
        List<ImageButton> buttons = new ArrayList<ImageButton>();
        // PAN_LIST is searched through all nested groups, so the buttons are found in layout order
        // whatever rows hold them.
        collect(app.view("FORM_MODERATIONS", "PAN_LIST"), buttons);
        return buttons;
    }

    private static void collect(View v, List<ImageButton> found) {
        // Depth-first: an ImageButton is taken as is and not searched further; other views without
        // children add nothing.
        if (v instanceof ImageButton) {
            found.add((ImageButton) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    @Test
    public void penaltyDetailsShowAndAnOpenPenaltyIsCancelled() {
        Values page = event(ModeratorEvent.ON_MODERATIONS_LIST_RECEIVED).addInteger(0).addMarker(true)
                .addInteger(1).addCollection(3);
        // entry appends onto page, so these two calls and the one below give the three entries the
        // collection declares: a ban with a date, an open warning, and a profile erasure with a
        // complaint text.
        entry(entry(page, 5, ModerationAction.BAN, new Date(0), null), 6, ModerationAction.WARN, null, null);
        App app = moderations(entry(page, 7, ModerationAction.ERASE_PROFILE, null, "Please undo"));
        List<ImageButton> buttons = rowButtons(app);
        // refresh, then the cancelled ban's details, the open warning's cancel, the complaint
        assertEquals(4, buttons.size());

        app.tap(buttons.get(1));
        // The details come from the entry record of the ban.
        app.waitForText("my mistake");
        assertTrue(app.screen().contains("boss"));
        app.tap("Close");

        app.tap(buttons.get(3));
        app.waitForText("Please undo");
        app.tap("Close");

        app.tap(buttons.get(2));
        // Cancelling asks for a reason; OK is off until one is typed.
        Button ok = (Button) app.shown("OK");
        assertFalse(ok.isEnabled());
        app.type(app.fields().get(app.fields().size() - 1), "too harsh");
        assertTrue(ok.isEnabled());
        app.tap(ok);
        // Cancelling warning 6 sends its id and the typed reason.
        sent("alice", command(ModeratorCommand.CANCEL_MODERATE).addLong(6L).addString("too harsh"));
        // After sending, that row's cancel button is turned off.
        assertFalse(buttons.get(2).isEnabled());
    }
}
