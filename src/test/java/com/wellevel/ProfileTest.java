/*
 * Exercises the profile screens: viewing another user's profile, editing one's own field by field,
 * the picture, and the search form with paging. It also covers the cool vote, the admin fields and
 * a moderator's history list. The static helpers encode the server's profile pushes and the
 * prefixes of profile requests. They take the AppTestBase as a parameter, so they work from any
 * instance, not only this one. Each flow follows the same order: an action on screen, sent()
 * awaiting the client's request, push() answering with the encoded reply, then a wait for the
 * window or text it produces. rest() cuts the prefix off a sent message so its payload can be
 * compared as a list.
 */
package com.wellevel;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.wellevel.ads2.ShowFrequency;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.ServiceType;
import com.wellevel.i18n.Language;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.profile.dto.ProfileField;
import com.wellevel.profile.dto.ProfileRequestType;
import com.wellevel.profile.dto.ProfileResponseEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestBase {

    /**
     * Bob's user id in these tests; the logged-in user's own profile uses the id from
     * LoginHandler.
     */
    static final Long BOB = 99L;

    /**
     * Appends bob's profile, the form in which most requests and pushes here name him.
     */
    static Values bob(Values v) {
        return v.addProfile(BOB, "bob", 0, 30);
    }

    static Values profilePush(ProfileResponseEvent event) {
        return values().addEnum(ServiceType.PROFILE).addEnum(event);
    }

    static Values request(ProfileRequestType type) {
        return values().addEnum(ServiceType.PROFILE).addEnum(type);
    }

    /** The values of a sent message after the prefix. */
    static List<Object> rest(List<Object> sent, Values prefix) {
        // Drops prefix.list().size() values, so the result starts right after the request type.
        return sent.subList(prefix.list().size(), sent.size());
    }

    /** A location key (id, name). */
    static Values key(Values v, long id, String name) {
        // A marker, then id and name; the builder is returned, so keys chain onto one message.
        return v.addMarker(true).addLong(id).addString(name);
    }

    /** A profile as ON_PROFILE_RECEIVED carries it: Bobby Smith from France, speaking English. */
    static Values profile(Long id, String name) {
        // Field order: marker, a true flag, the profile, no picture bytes, then first and last
        // name. Next come the country key France with id 1, two false markers, "baker", two empty
        // enums and "hi". It ends with an empty collection, then a one-entry list holding English.
        Values v = profilePush(ProfileResponseEvent.ON_PROFILE_RECEIVED).addMarker(true).addBoolean(true)
                .addProfile(id, name, 0, 30).addBytes(null).addString("Bobby").addString("Smith");
        return key(v, 1, "France").addMarker(false).addMarker(false).addString("baker")
                .addEnum((Integer) null).addEnum((Integer) null).addString("hi")
                .addCollection(0).addCollection(1).addEnum(Language.EN);
    }

    /**
     * One moderation of bob by mallory as the lists carry it: one day, for spam; cancelled by boss
     * when closed is given; complained about when a complaint is given.
     */
    static Values entry(Values v, long id, ModerationAction action, Date closed, String complaint) {
        // The complaint date is set only with a complaint, so with complaint null both the date
        // and the string stay null; closed null leaves the entry not cancelled.
        return bob(v.addMarker(true).addLong(id).addDate(new Date(0)).addProfile(7L, "mallory", 0, 40)
                .addString("team")).addString("1.2.3.4").addEnum(action).addDate(null)
                .addEnum(BanDuration.DAYS_1).addEnum(ModerationReason.SPAM).addDate(closed)
                .addProfile(8L, "boss", 0, 50).addString("my mistake")
                .addDate(complaint == null ? null : new Date(0)).addString(complaint).addBytes(null);
    }

    /** Opens profile search and shows the user in its results, as the server sends them. */
    static void searchShows(AppTestBase t, App app, String user, Long id, String name) {
        app.menu("Search profiles");
        t.waitFor(() -> app.window("FORM_SEARCH_PROFILE") != null);
        // A results page with a false marker instead of criteria, then page 0, a marker and a page
        // count of 1. One entry follows: profile, no picture, "Paris" and true.
        t.push(user, profilePush(ProfileResponseEvent.ON_SEARCH_PROFILE_RESULTS_RECEIVED).addMarker(false)
                .addInteger(0).addMarker(true).addInteger(1).addCollection(1)
                .addMarker(true).addProfile(id, name, 0, 30).addBytes(null).addString("Paris").addBoolean(true));
        // The name showing in the results is the sign that the push was handled.
        app.waitForText(name);
    }

    /** Opens that user's profile from the search results, as the server answers. */
    static void openProfile(AppTestBase t, App app, String user, Long id, String name) {
        searchShows(t, app, user, id, name);
        // View profile opens the result shown, the only one in the list.
        app.tap(app.view("FORM_SEARCH_PROFILE", "BTN_VIEW_PROFILE"));
        profileOpens(t, app, user, id, name);
    }

    /** The user asked for that user's profile; the server sends it and its window opens. */
    static void profileOpens(AppTestBase t, App app, String user, Long id, String name) {
        Values prefix = request(ProfileRequestType.GET_PROFILE);
        // The GET_PROFILE request must carry exactly the requested profile after its prefix.
        assertEquals(values().addProfile(id, name, 0, 30).list(), rest(t.sent(user, prefix), prefix));
        t.push(user, profile(id, name));
        t.waitFor(() -> app.window("FORM_PROFILE#" + name) != null);
        // Bobby is the first name profile() always sends, whoever the profile belongs to.
        app.waitForText("Bobby");
    }

    @Test
    public void anotherUsersProfileOpensFromTheUserMenu() {
        App app = loginAs("alice");
        searchShows(this, app, "alice", BOB, "bob");
        // Tapping the name opens the user menu, whose Profile item leads to the same request as
        // View profile.
        app.tap("bob");
        app.tap(" Profile");
        profileOpens(this, app, "alice", BOB, "bob");
        assertTrue(app.screen().contains("France"));
        assertTrue(app.screen().contains("English"));
        // no edit buttons on another's profile; its cool count and my vote are asked for
        assertFalse(app.screen().contains("Edit"));
        // Opening another user's profile also asks for bob's cool count and the viewer's vote.
        sent("alice", bob(request(ProfileRequestType.GET_COOL_COUNT)));
        sent("alice", bob(request(ProfileRequestType.GET_COOL_MY_ADVICE)));
    }

    @Test
    public void ownProfileIsEditedAndEachChangeSent() {
        App app = loginAs("alice");
        // Opening the profile under the logged-in user's own id is what brings the edit buttons.
        Long me = LoginHandler.getCurrentUser(app.client).getUserId();
        openProfile(this, app, "alice", me, "alice");
        String form = "FORM_PROFILE#alice";

        app.tap(app.view(form, "BTN_EDIT_FIRST_NAME"));
        // The editor's field is the last text field on screen.
        app.type(app.fields().get(app.fields().size() - 1), "Alicia");
        app.tap("Save");
        sent("alice", request(ProfileRequestType.UPDATE_PROFILE_FIELD_STRING).addEnum(ProfileField.FIRST_NAME)
                .addString("Alicia"));
        app.waitForText("Alicia");

        app.tap(app.view(form, "BTN_EDIT_RELATIONSHIP_STATUS"));
        // choose() picks the spinner entry by its text; the status goes out as the ordinal of
        // MARRIED.
        choose(app.all(Spinner.class).get(0), "Married");
        app.tap("Save");
        sent("alice", request(ProfileRequestType.UPDATE_PROFILE_FIELD_INTEGER)
                .addEnum(ProfileField.RELATIONSHIP_STATUS).addInteger(RelationshipStatus.MARRIED.ordinal()));

        // the location editor opens with the places the server offers
        app.tap(app.view(form, "BTN_EDIT_COUNTRY"));
        // Opening the editor asks for locations under the current country id 1 from profile(),
        // with the other levels null.
        sent("alice", request(ProfileRequestType.GET_POSSIBLE_LOCATIONS).addInteger(null).addLong(1L)
                .addLong(null).addLong(null));
        // Reply layout: the user, a null integer and a marker, then three lists. The countries are
        // France 1 and Spain 2, the regions hold Catalonia 5, and the cities Barcelona 9.
        Values lists = profilePush(ProfileResponseEvent.ON_POSSIBLE_LOCATIONS_RECEIVED)
                .addProfile(me, "alice", 0, 30).addInteger(null).addMarker(true).addCollection(2);
        // key() returns the same builder, so this line and the next both append to lists.
        key(key(lists, 1, "France"), 2, "Spain").addCollection(1);
        key(key(lists, 5, "Catalonia").addCollection(1), 9, "Barcelona");
        push("alice", lists);
        // Three spinners show, one per level.
        waitFor(() -> app.all(Spinner.class).size() == 3);
        List<Spinner> levels = app.all(Spinner.class);
        choose(levels.get(0), "Spain");
        choose(levels.get(1), "Catalonia");
        choose(levels.get(2), "Barcelona");
        app.tap("Save");
        // The chosen ids go out in level order: 2, 5 and 9.
        sent("alice", request(ProfileRequestType.UPDATE_PROFILE_FIELDS_LOCATION).addLong(2L).addLong(5L).addLong(9L));
        app.waitForText("Barcelona");

        app.tap(app.view(form, "BTN_EDIT_SPOKEN_LANGUAGES"));
        // Deutsch is added to the English already in the profile; the list goes out as EN then DE
        // and shows in that order.
        app.tap("Deutsch");
        app.tap("Save");
        sent("alice", request(ProfileRequestType.UPDATE_PROFILE_FIELDS_SPOKEN_LANGUAGES).addCollection(2)
                .addEnum(Language.EN).addEnum(Language.DE));
        app.waitForText("English, Deutsch");
    }

    @Test
    public void newProfilePictureIsSent() {
        App app = loginAs("alice");
        openProfile(this, app, "alice", LoginHandler.getCurrentUser(app.client).getUserId(), "alice");
        app.tap(app.view("FORM_PROFILE#alice", "BTN_EDIT_PICTURE"));
        // a camera that brings back no photo leaves an error note
        app.cameraReturns(new Intent());
        assertEquals("ANDROID ERROR 36", ShadowToast.getTextOfLatestToast());
        app.takePhoto(300, 200);
        app.tap("Save");
        Values prefix = request(ProfileRequestType.UPDATE_PROFILE_PICTURE);
        // Rebuilt as Values so the two byte arrays can be read in turn.
        Values sent = new Values(rest(sent("alice", prefix), prefix));
        // the picture, then its thumbnail
        assertTrue(sent.readBytes().length > sent.readBytes().length);
        // a cleared picture is sent as none
        app.tap(app.view("FORM_PROFILE#alice", "BTN_EDIT_PICTURE"));
        app.tapTagged("BTN_CLEAR");
        app.tap("Save");
        // Both arrays go out as null after Clear.
        sent("alice", request(ProfileRequestType.UPDATE_PROFILE_PICTURE).addBytes(null).addBytes(null));
    }

    @Test
    public void profilesAreSearchedByCriteriaAndTheResultsPaged() {
        App app = loginAs("alice");
        app.menu("Search profiles");
        // the pickers ask for the countries, and once more when they first show the blank choice
        Values lists = profilePush(ProfileResponseEvent.ON_POSSIBLE_LOCATIONS_RECEIVED)
                .addProfile(1L, "alice", 0, 30).addInteger(1).addMarker(true).addCollection(1);
        key(lists, 1, "France").addCollection(0).addCollection(0);
        for (int i = 0; i < 2; i++) {
            // Each request carries 1 as its integer, where the profile editor sent null.
            sent("alice", request(ProfileRequestType.GET_POSSIBLE_LOCATIONS).addInteger(1).addLong(null)
                    .addLong(null).addLong(null));
            push("alice", lists);
        }
        app.type(app.fields().get(0), "bo");
        // France is chosen by name once the list holds it.
        choose(app.all(Spinner.class).get(0), "France");
        // a picked country asks for its regions
        sent("alice", request(ProfileRequestType.GET_POSSIBLE_LOCATIONS).addInteger(1).addLong(1L)
                .addLong(null).addLong(null));
        // Fields 1 and 2 take 20 and 40, which show up in the criteria after the two empty enums.
        app.type(app.fields().get(1), "20");
        app.type(app.fields().get(2), "40");
        app.tap(app.view("FORM_SEARCH_PROFILE", "BTN_SEARCH"));
        // Criteria order: marker, text, three location ids with only the country set, two empty
        // enums, 20 and 40, two more empty enums, then false.
        Values criteria = values().addMarker(true).addString("bo").addLong(1L).addLong(null).addLong(null)
                .addEnum((Integer) null).addEnum((Integer) null).addInteger(20).addInteger(40)
                .addEnum((Integer) null).addEnum((Integer) null).addBoolean(false);
        Values prefix = request(ProfileRequestType.SEARCH_PROFILE);
        List<Object> sent = rest(sent("alice", prefix), prefix);
        // Everything but the last two values is the criteria; those two encode the page, 0 for the
        // first search.
        assertEquals(criteria.list(), sent.subList(0, sent.size() - 2));
        assertEquals(values().addInteger(0).list(), sent.subList(sent.size() - 2, sent.size()));

        // three pages; the next one repeats the same search
        Values results = join(profilePush(ProfileResponseEvent.ON_SEARCH_PROFILE_RESULTS_RECEIVED), criteria);
        bob(results.addInteger(0).addMarker(true).addInteger(3).addCollection(1).addMarker(true))
                .addBytes(null).addString("Paris").addBoolean(true);
        push("alice", results);
        app.waitForText("bob");
        assertTrue(app.screen().contains("Paris"));
        // Next sends the same criteria with page 1.
        app.tap(app.view("FORM_SEARCH_PROFILE", "BTN_NEXT"));
        sent = rest(sent("alice", prefix), prefix);
        assertEquals(criteria.list(), sent.subList(0, sent.size() - 2));
        assertEquals(values().addInteger(1).list(), sent.subList(sent.size() - 2, sent.size()));
    }

    @Test
    public void coolVoteIsGivenOnceAnAnswerIsChosen() {
        App app = loginAs("alice");
        openProfile(this, app, "alice", BOB, "bob");
        push("alice", bob(profilePush(ProfileResponseEvent.ON_COOL_COUNT_RECEIVED)).addLong(4L));
        push("alice", bob(profilePush(ProfileResponseEvent.ON_COOL_MY_ADVICE_RECEIVED)).addBoolean(true));
        app.waitForText("Cool votes: 4");
        app.waitForText("My vote: Yes");
        app.tap(app.view("FORM_PROFILE#bob", "BTN_COOL"));
        Button ok = (Button) app.shown("OK");
        // my earlier vote is chosen already
        assertTrue(app.all(RadioButton.class).get(0).isChecked());
        List<RadioButton> answers = app.all(RadioButton.class);
        app.tap(answers.get(0));
        assertTrue(ok.isEnabled());
        // a second tap takes the answer back
        app.tap(answers.get(0));
        assertFalse(ok.isEnabled());
        app.tap(answers.get(1));
        // The second answer sends false, the opposite of the Yes shown before.
        app.tap(ok);
        sent("alice", bob(request(ProfileRequestType.SET_COOL_MY_ADVICE)).addBoolean(false));
    }

    @Test
    public void theAdminFieldsShowAndTheAdviceIdIsCopied() {
        App app = loginAs("alice");
        openProfile(this, app, "alice", BOB, "bob");
        push("alice", bob(profilePush(ProfileResponseEvent.ON_PROFILE_ADMIN_FIELDS_RECEIVED)).addMarker(true)
                .addLong(77L).addInteger(4).addDate(new Date(0)).addDate(new Date(0)).addString("hi")
                .addString("1.2.3.4").addEnum(ShowFrequency.ALWAYS).addLong(BOB).addDate(null));
        // The long 77 is the id shown and copied.
        app.waitForText("Id: 77");
        app.tap("Copy id");
        // Copy id puts the digits alone on the clipboard.
        assertEquals("77", ((ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void moderatorSeesTheModerationHistoryOfAProfile() {
        App app = loginAs("alice");
        // With moderator rights the profile offers a Moderations button.
        moderator("alice", 1, 2);
        openProfile(this, app, "alice", BOB, "bob");
        app.tap("Moderations");
        waitFor(() -> app.window("FORM_MODERATIONS#bob") != null);
        // The list is asked for bob starting at page 0, with a false marker.
        sent("alice", bob(request(ProfileRequestType.GET_MODERATIONS_LIST)).addInteger(0).addMarker(false));
        // Page 0, a marker, a count of 1 and one entry: id 5, a ban by mallory, not cancelled and
        // without a complaint.
        push("alice", entry(bob(profilePush(ProfileResponseEvent.ON_MODERATIONS_LIST_RECEIVED)).addInteger(0)
                .addMarker(true).addInteger(1).addCollection(1), 5, ModerationAction.BAN, null, null));
        app.waitForText("mallory");
        // The reason SPAM shows as Spam.
        assertTrue(app.screen().contains("Spam"));
    }
}
