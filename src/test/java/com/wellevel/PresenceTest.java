/*
 * Checks the online dot on a buddy's name and the user menu opened from it, against presence and
 * list events pushed to the client. buddies() logs in, opens the buddies screen and pushes a
 * one-entry list, after which the client registers to watch bob. online() pushes his presence, and
 * shows() compares an icon view with the client's named bitmap. menu() opens the dialog on the
 * name and picks a tab. The moderator and admin tests first grant rights with moderator(), then
 * check each item's request or dialog. Items that need bob known online are used only after
 * online(true).
 */
package com.wellevel;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.wellevel.admin2.AdminCommand;
import com.wellevel.ads2.AdsCommand;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListEvent;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.b.b.userlist.UserListRequest;
import com.wellevel.chat.model.PrivateChatAction;
import com.wellevel.chat.model.PrivateChatEvent;
import com.wellevel.client.model.ServiceType;
import com.wellevel.liveuser.monitor2.MonitorAction;
import com.wellevel.liveuser.monitor2.MonitorEvent;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModeratorCommand;
import com.wellevel.pool.android.ui.AdBanner;
import com.wellevel.profile.dto.ProfileRequestType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Presence dots and the user menu, on the names of alice's buddies list. */
public class PresenceTest extends AppTestBase {

    /**
     * The prefix of the client's watch messages for bob, id 2, with the given register or
     * unregister action.
     */
    private static Values live(MonitorAction action) {
        return values().addEnum(ServiceType.LIVEUSER).addEnum(action).addProfile(2L, "bob", 0, 30);
    }

    /** Alice logged in, with her buddies list open and showing bob. */
    private App buddies() {
        App alice = loginAs("alice");
        alice.tap("Buddies");
        // One accepted buddy entry: a collection of 1 holding bob's profile and a date.
        push("alice", values().addEnum(ServiceType.USERLIST).addEnum(UserListEvent.ON_USERLIST_RECEIVED)
                .addEnum(UserListKind.BUDDY).addEnum(UserListEntryState.ACCEPTED).addCollection(1)
                .addMarker(true).addProfile(2L, "bob", 0, 30).addDate(new Date()));
        // Names in the list show with a leading space, so waits and taps use " bob".
        alice.waitForText(" bob");
        return alice;
    }

    /** The server says whether bob is online. */
    private void online(boolean online) {
        push("alice", values().addEnum(ServiceType.LIVEUSER).addEnum(MonitorEvent.ON_REGISTERED_LIVEUSER_CHANGED)
                .addMarker(true).addProfile(2L, "bob", 0, 30).addBoolean(online));
    }

    private boolean shows(App app, ImageView image, String icon) {
        // The instanceof check makes a missing or non-bitmap drawable count as no match rather
        // than throw, so waitFor can keep polling. Bitmaps are then compared pixel by pixel with
        // sameAs.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs((Bitmap) app.client.createIcon(icon).getValue());
    }

    /** The user menu opened on bob, that tab selected. */
    private String menu(App app, String tab) {
        app.tap(" bob");
        // The menu is a dialog titled with the user's name.
        assertEquals("bob", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        app.tab(tab);
        return app.screen();
    }

    /** Back to the buddies list: its button on the bar. */
    private void back(App app) {
        // The buddies list window's action button leads back to the list, so the next userMenu can
        // tap bob's name there.
        app.tap(((AdBanner) app.window("FORM_USERLIST_LISTBUDDY")).getActionButton());
    }

    @Test
    public void dotFollowsTheServersEvents() {
        App alice = buddies();
        // Showing bob in the list is enough for the client to register him for watching.
        sent("alice", live(MonitorAction.REGISTER_MONITORED_USER));
        ImageView dot = (ImageView) alice.view("FORM_USERLIST_LISTBUDDY", "PAN_LIVE_USER_IMG_ONLINE");
        online(true);
        // Presence events are handled asynchronously, so the icon is polled.
        waitFor(() -> shows(alice, dot, "online"));
        online(false);
        waitFor(() -> shows(alice, dot, "offline"));
    }

    @Test
    public void chatIsOfferedUnlessKnownOffline() {
        App alice = buddies();
        online(false);
        menu(alice, "Contact");
        // After an offline event, Instant message is disabled.
        assertFalse(alice.shown(" Instant message").isEnabled());
        alice.tap("Cancel");
        online(true);
        // After online(true) the same item opens the chat.
        alice.userMenu(" bob", "Contact", "Instant message");
        // the chat window's name panel is a second one for bob: it shows the known state at once
        ImageView dot = (ImageView) alice.view("FORM_PRIV_CHAT#BOB", "PAN_LIVE_USER_IMG_ONLINE");
        waitFor(() -> shows(alice, dot, "online"));
        // closing the window leaves bob watched for the list; nothing more is said to the server
        alice.shown(" bob").performLongClick();
        // Lets outgoing messages go out before counting.
        settle();
        // Only the one register message sent when the list first showed bob is counted. The chat
        // panel added no second register, and closing it sent no unregister.
        assertEquals(1, count("alice", values().addEnum(ServiceType.LIVEUSER)));
    }

    @Test
    public void watchingEndsWithTheLastPanel() {
        App alice = loginAs("alice");
        // bob writes: the chat window opens with his name, watched
        push("alice", values().addEnum(ServiceType.PRIVCHAT).addEnum(PrivateChatEvent.ON_PRIVATE_CHAT_MESSAGE_RECEIVED)
                .addProfile(2L, "bob", 0, 30).addProfile(2L, "bob", 0, 30).addString("hi").addBoolean(true));
        alice.waitForText("Instant messaging with\nbob");
        // With no list open, the chat window's panel is what registers bob.
        sent("alice", live(MonitorAction.REGISTER_MONITORED_USER));
        alice.shown(" bob").performLongClick();
        // Closing the only panel sends the unregister, and the window is gone afterwards.
        sent("alice", live(MonitorAction.UNREGISTER_MONITORED_USER));
        assertTrue(alice.window("FORM_PRIV_CHAT#BOB") == null);
    }

    @Test
    public void menuShowsItsItems() {
        App alice = buddies();
        // three tabs: no moderator or admin items without those rights
        assertTrue(menu(alice, "User").contains("bob\nUser\nContact\nLists\n Profile\n Game records\nCancel"));
        alice.tab("Contact");
        assertTrue(alice.screen().contains(" Instant message\n Send mail\nCancel"));
        alice.tab("Lists");
        assertTrue(alice.screen().contains(" Bookies\n Remove from Buddies\n Iggies\nCancel"));
    }

    @Test
    public void itemsOpenWhatTheyName() {
        App alice = buddies();
        alice.userMenu(" bob", "User", "Profile");
        // Profile asks the server for bob's profile.
        sent("alice", values().addEnum(ServiceType.PROFILE).addEnum(ProfileRequestType.GET_PROFILE).addProfile(2L, "bob", 0, 30));
        alice.userMenu(" bob", "User", "Game records");
        // Game records opens a window keyed by the lower-case name, while the chat window uses
        // FORM_PRIV_CHAT#BOB.
        assertTrue(alice.window("FORM_GAME_RECORDS#bob") != null);
        // Each item leaves the list, so back() returns to it before the next userMenu.
        back(alice);
        alice.userMenu(" bob", "Contact", "Instant message");
        sent("alice", values().addEnum(ServiceType.PRIVCHAT).addEnum(PrivateChatAction.ON_OPENED_PRIVATE_CHAT_WINDOW));
        alice.waitForText("Instant messaging with");
        back(alice);
        alice.userMenu(" bob", "Contact", "Send mail");
        // Send mail opens the mail screen with bob as recipient.
        alice.waitForText(" Write\n Read\n Inbox\n Sent\nTo\nbob\n");
        back(alice);
        alice.userMenu(" bob", "Lists", "Bookies");
        // Bookies adds bob with kind BOOKY; Remove from Buddies removes him with kind BUDDY.
        sent("alice", values().addEnum(ServiceType.USERLIST).addEnum(UserListRequest.ADD_TO_USERLIST)
                .addEnum(UserListKind.BOOKY).addProfile(2L, "bob", 0, 30));
        alice.userMenu(" bob", "Lists", "Remove from Buddies");
        sent("alice", values().addEnum(ServiceType.USERLIST).addEnum(UserListRequest.REMOVE_FROM_USERLIST)
                .addEnum(UserListKind.BUDDY).addProfile(2L, "bob", 0, 30));
    }

    /** Taps that entry of bob's menu and waits for the message that starts so and names bob. */
    private void request(App app, String tab, String entry, Values prefix) {
        app.userMenu(" bob", tab, entry);
        // sent() waits for a message starting with the prefix and returns its values; only bob's
        // presence in them is checked, not his position.
        assertTrue(sent("alice", prefix).contains("bob"));
    }

    @Test
    public void moderatorItemsOnlyForModerators() {
        App alice = buddies();
        // Grants moderator rights with the values 1 and 2, which return in the MODERATE message
        // below.
        moderator("alice", 1, 2);
        // not warned while known offline (here: not yet known online)
        assertTrue(menu(alice, "Moderator").contains("bob\nUser\nContact\nLists\nModerator\n"
                + " Nominate\n Ban\n Erase profile\n Report picture\nCancel"));
        alice.tap("Cancel");
        // Warn is tapped only after this, once bob is known online.
        online(true);
        request(alice, "Moderator", "Nominate",
                values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorCommand.GET_MODERATOR_NOMINATION_INFOS));
        alice.userMenu(" bob", "Moderator", "Warn");
        alice.waitForText("Warn bob");
        alice.tap("Cancel");
        alice.userMenu(" bob", "Moderator", "Ban");
        alice.waitForText("Ban bob");
        alice.tap("Cancel");
        alice.userMenu(" bob", "Moderator", "Erase profile");
        alice.waitForText("Erase the profile of bob?");
        alice.tap("Yes");
        // Confirming Erase profile sends one MODERATE with the rights values, bob's profile and
        // ERASE_PROFILE.
        sent("alice", values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorCommand.MODERATE).addMarker(true)
                .addInteger(1).addInteger(2).addProfile(2L, "bob", 0, 30).addEnum(ModerationAction.ERASE_PROFILE));
        request(alice, "Moderator", "Report picture",
                values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorCommand.GET_PORN_PIC));
    }

    @Test
    public void adminItemsOnlyForAdmins() {
        App alice = buddies();
        // With 99 in place of 1 the menu gains an Admin tab as well as Moderator.
        moderator("alice", 99, 2);
        // Before bob is known online the Admin tab holds only Ads level.
        assertTrue(menu(alice, "Admin").contains("bob\nUser\nContact\nLists\nModerator\nAdmin\n Ads level\nCancel"));
        alice.tap("Cancel");
        online(true);
        // This item only opens the broadcast dialog, which Cancel closes.
        alice.userMenu(" bob", "Admin", "Send a server message");
        alice.waitForText("Broadcast a message");
        alice.tap("Cancel");
        // Disconnect, Show an ad and Ads level each send a request naming bob, to the admin or ads
        // service.
        request(alice, "Admin", "Disconnect", values().addEnum(ServiceType.ADMIN).addEnum(AdminCommand.FORCE_DISCONNECT));
        request(alice, "Admin", "Show an ad", values().addEnum(ServiceType.ADS).addEnum(AdsCommand.ADM_SHOW_INTERSTITIAL_AD));
        request(alice, "Admin", "Ads level", values().addEnum(ServiceType.ADS).addEnum(AdsCommand.ADM_GET_USER_OVERRIDE_ADS_LEVEL));
    }
}
