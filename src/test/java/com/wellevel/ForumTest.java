/*
 * Drives the app's forum screens for the user ann against a test server: each test opens the tree,
 * a forum's topics or a topic's posts, taps through the UI, and checks the values the client sends
 * and how it reacts to pushed events. The static builders append fields to a Values chain in a
 * fixed order, so one helper serves both for an expected request and for a pushed reply. openPosts
 * builds on openTopics, which builds on openForum, so each step relies on the screen the earlier
 * push produced. Moderator and admin actions need rights pushed first, and their requests repeat
 * the rights range that range() writes.
 */
package com.wellevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.b.b.forum.ForumErrorKind;
import com.wellevel.b.b.forum.ForumEvent;
import com.wellevel.b.b.forum.ForumRequest;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.PostResult;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.client.model.ServiceType;
import com.wellevel.moderation.data.ModerationReason;

import org.junit.Test;

import java.util.Date;

import standin.Values;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForumTest extends AppTestBase {

    /**
     * Every forum message starts with the FORUM service and then the request or event kind, and
     * the other builders append to what this returns.
     */
    private static Values forum(Enum<?> event) {
        return values().addEnum(ServiceType.FORUM).addEnum(event);
    }

    /**
     * Appends one forum record: a marker, the id (null for the root), the name, the description
     * "About " plus the name, two flags and 1. For id 1 and "Games" that gives "About Games",
     * true, false, 1, which is the same tail the admin update test expects to be sent back
     * unchanged.
     */
    private static Values record(Values v, Long id, String name) {
        return v.addMarker(true).addLong(id).addString(name).addString("About " + name)
                .addBoolean(true).addBoolean(false).addInteger(1);
    }

    /**
     * Appends one topic with bob (id 90) in both profile slots, the epoch date, the title, a false
     * flag, 2 and "Hi"; requests about a topic repeat this whole record, not just its id.
     */
    private static Values topic(Values v, long id, String title) {
        return v.addMarker(true).addLong(id).addProfile(90L, "bob", 0, 30).addDate(new Date(0))
                .addProfile(90L, "bob", 0, 30).addString(title).addBoolean(false).addInteger(2).addString("Hi");
    }

    /**
     * Appends one post by bob at the epoch date, with the enum, bytes and second date left null.
     */
    private static Values post(Values v, long id, String subject, String content) {
        return v.addMarker(true).addLong(id).addProfile(90L, "bob", 0, 30).addDate(new Date(0))
                .addString(subject).addEnum((Integer) null).addString(content).addBytes(null).addDate(null);
    }

    /** Pushes moderator rights; an admin's first id is senior. */
    private void moderator(App app, int firstId) {
        // The first id and 5 given here are the two numbers range() writes into every MOD_ and
        // ADM_ request, so a test must pass the same first id to both.
        moderator("ann", firstId, 5);
        // Waiting for the "Forum moderations" entry makes sure the rights have arrived before the
        // test taps on.
        app.waitForText("Forum moderations");
    }

    /**
     * The rights prefix of moderator and admin requests: a marker, the first id, then 5.
     */
    private static Values range(Values v, int firstId) {
        return v.addMarker(true).addInteger(firstId).addInteger(5);
    }

    /** The tree: the root "Forum" holding "Games" (id 1). */
    private void pushTree() {
        // The root has a null id and a collection of 1, so exactly one nested record follows it in
        // the same push: Games, with an empty collection.
        Values v = record(forum(ForumEvent.USE_ON_FORUM_TREE_RECEIVED).addMarker(true), null, "Forum").addCollection(1);
        push("ann", record(v.addMarker(true), 1L, "Games").addCollection(0));
    }

    private App openForum(int moderatorId) {
        App app = loginAs("ann");
        // Zero skips the rights push, so openForum(0) opens the forum as a plain user.
        if (moderatorId > 0) {
            moderator(app, moderatorId);
        }
        app.tap("Forum");
        // The tree is pushed only after the client's tree request has been seen.
        sent("ann", forum(ForumRequest.USE_GET_FORUM_TREE));
        pushTree();
        return app;
    }

    /** Opens the topics of Games: page 1 of 3, topics 10 "Rules" and 11 "News". */
    private App openTopics(int moderatorId) {
        App app = openForum(moderatorId);
        app.tap(" Forum admin -> Games");
        // Requested pages count from 0, so the first topics page is 0 even though the screen says
        // "Page 1 of 3".
        sent("ann", record(forum(ForumRequest.USE_GET_FORUM_TOPICS), 1L, "Games").addInteger(0));
        // After the forum and page come a marker, the page count 3 and a collection of 2, which
        // must match the two topic() calls chained after it.
        Values v = record(forum(ForumEvent.USE_ON_FORUM_TOPICS_RECEIVED), 1L, "Games").addInteger(0)
                .addMarker(true).addInteger(3).addCollection(2);
        push("ann", topic(topic(v, 10, "Rules"), 11, "News"));
        return app;
    }

    /** Opens topic 10: page 1 of 2, one post. */
    private App openPosts(int moderatorId) {
        App app = openTopics(moderatorId);
        app.tap(" Rules");
        // The posts request repeats the whole topic record and then asks for page 0.
        sent("ann", topic(forum(ForumRequest.USE_GET_FORUM_POSTS), 10, "Rules").addInteger(0));
        Values v = topic(forum(ForumEvent.USE_ON_FORUM_POSTS_RECEIVED), 10, "Rules").addInteger(0)
                .addMarker(true).addInteger(2).addCollection(1);
        push("ann", post(v, 30, "Welcome", "Be kind to each other"));
        return app;
    }

    /** The view of the named component inside the named panel of the window. */
    private View in(App app, String window, String panel, String name) {
        ComponentContainer container = (ComponentContainer) app.window(window).findElement(panel);
        return (View) container.findByName(name).getNativeView();
    }

    /** A text area's view is a scroll view around its text field. */
    private static EditText textArea(View view) {
        return (EditText) ((ViewGroup) view).getChildAt(0);
    }

    @Test
    public void theForumTreeShows() {
        App app = openForum(0);
        app.waitForText(" Forum admin -> Games");
    }

    @Test
    public void topicsListPaged() {
        App app = openTopics(0);
        app.waitForText(" News");
        assertTrue(app.screen().contains("Page 1 of 3"));
        // Next moves from page 0 to page 1, and the request repeats the Games record with the new
        // page.
        app.tap(app.view("FORM_FORUM", "BTN_NEXT"));
        sent("ann", record(forum(ForumRequest.USE_GET_FORUM_TOPICS), 1L, "Games").addInteger(1));
    }

    @Test
    public void postsReadPaged() {
        App app = openPosts(0);
        app.waitForText("Be kind to each other");
        // The posts panel has its own next button, so it is looked up inside PAN_FORUM_READ.
        app.tap(in(app, "FORM_FORUM", "PAN_FORUM_READ", "BTN_NEXT"));
        sent("ann", topic(forum(ForumRequest.USE_GET_FORUM_POSTS), 10, "Rules").addInteger(1));
    }

    @Test
    public void newTopicNeedsSubjectAndTextAndIsSent() {
        App app = openTopics(0);
        app.tap(app.view("FORM_FORUM", "BTN_NEW_TOPIC"));
        EditText subject = (EditText) app.view("FORM_FORUM", "TXT_FORUM_SUBJECT");
        EditText text = textArea(app.view("FORM_FORUM", "TXT_FORUM_TEXT"));
        View send = app.view("FORM_FORUM", "BTN_FORUM_SEND");
        app.type(subject, "Hello");
        // Whitespace-only text counts as empty: with a subject but a blank text, send stays off.
        app.type(text, "   ");
        assertFalse(send.isEnabled());
        // An empty subject with real text also keeps send off, so both fields are needed.
        app.type(subject, "");
        app.type(text, "First post");
        assertFalse(send.isEnabled());
        app.type(subject, "Hello");
        assertTrue(send.isEnabled());
        app.tap(send);
        // A new topic is addressed to the forum record, followed by a false marker, the NEW_TOPIC
        // type and the subject.
        sent("ann", record(forum(ForumRequest.USE_FORUM_WRITE_POST), 1L, "Games").addMarker(false)
                .addEnum(PostType.NEW_TOPIC).addString("Hello"));
    }

    @Test
    public void replyIsSentAndARefusalShows() {
        App app = openPosts(0);
        app.tap(in(app, "FORM_FORUM", "PAN_FORUM_READ", "BTN_REPLY"));
        View send = app.view("FORM_FORUM", "BTN_FORUM_SEND");
        assertFalse(send.isEnabled());
        app.type(textArea(app.view("FORM_FORUM", "TXT_FORUM_TEXT")), "Agreed");
        app.tap(send);
        // A reply is addressed to the topic instead, with the REPLY type and an empty subject.
        sent("ann", topic(forum(ForumRequest.USE_FORUM_WRITE_POST).addMarker(false), 10, "Rules")
                .addEnum(PostType.REPLY).addString(""));
        app.type(textArea(app.view("FORM_FORUM", "TXT_FORUM_TEXT")), "Agreed!");
        assertFalse("Send stays off until the server answers", send.isEnabled());
        // A refused reply shows the refusal as text and turns send back on.
        push("ann", topic(forum(ForumEvent.USE_ON_FORUM_WRITE_POST_SENT), 10, "Rules")
                .addEnum(PostType.REPLY).addEnum(PostResult.ERROR_TOPIC_LOCKED));
        app.waitForText("This topic is locked.");
        assertTrue(send.isEnabled());
        // An accepted reply makes the client reload the topic from page 0.
        push("ann", topic(forum(ForumEvent.USE_ON_FORUM_WRITE_POST_SENT), 10, "Rules")
                .addEnum(PostType.REPLY).addEnum(PostResult.OK));
        sent("ann", topic(forum(ForumRequest.USE_GET_FORUM_POSTS), 10, "Rules").addInteger(0));
    }

    /** Opens the topic's moderation menu and picks the action; a reason dialog follows. */
    private void moderate(App app, View button, String action) {
        app.tap(button);
        app.tap(" " + action);
    }

    private void chooseReasonAndConfirm(App app, ModerationReason reason) {
        View ok = app.shown("OK");
        assertFalse(ok.isEnabled());
        // The reason spinner is the last spinner on screen, and the reasons sit one place after
        // their ordinal, so a reason with ordinal n is chosen at position n + 1.
        select(app.all(Spinner.class).get(app.all(Spinner.class).size() - 1), 1 + reason.ordinal());
        assertTrue(ok.isEnabled());
        app.tap(ok);
    }

    @Test
    public void aModeratorMovesLocksAndDeletesTopicsAndPosts() {
        // Rights start at 1 here, so every request below begins with range 1.
        App app = openTopics(1);
        View moderateRules = app.view("FORM_FORUM", "BTN_MODERATE_TOPIC");
        moderate(app, moderateRules, "Topic moved");
        // The target forum is picked from the tree in the move dialog, whose entries are indented
        // by three spaces.
        app.tap("   Forum admin -> Games");
        app.tap("OK");
        // A move carries the topic id 10 and then the target forum id 1, while lock and delete
        // carry the reason and then the topic id.
        sent("ann", range(forum(ForumRequest.MOD_MOVE_TOPIC), 1).addLong(10L).addLong(1L));

        moderate(app, moderateRules, "Topic locked");
        chooseReasonAndConfirm(app, ModerationReason.SPAM);
        sent("ann", range(forum(ForumRequest.MOD_LOCK_TOPIC), 1).addEnum(ModerationReason.SPAM).addLong(10L));

        moderate(app, moderateRules, "Topic deleted");
        chooseReasonAndConfirm(app, ModerationReason.FLOOD);
        sent("ann", range(forum(ForumRequest.MOD_DELETE_TOPIC), 1).addEnum(ModerationReason.FLOOD).addLong(10L));

        app.tap(" Rules");
        // One page with one post answers the reopened topic, so that post's moderation button can
        // be reached.
        Values v = topic(forum(ForumEvent.USE_ON_FORUM_POSTS_RECEIVED), 10, "Rules").addInteger(0)
                .addMarker(true).addInteger(1).addCollection(1);
        push("ann", post(v, 30, "Welcome", "Be kind to each other"));
        moderate(app, in(app, "FORM_FORUM", "PAN_FORUM_READ", "BTN_MODERATE_POST"), "Post deleted");
        chooseReasonAndConfirm(app, ModerationReason.RUDENESS);
        // Deleting a post carries the post id 30, not the topic's.
        sent("ann", range(forum(ForumRequest.MOD_DELETE_POST), 1).addEnum(ModerationReason.RUDENESS).addLong(30L));
    }

    /**
     * Appends one log entry by "mod" with reason SPAM. A null canceled date ends the entry with a
     * false marker, while a canceled one adds "A mistake" and the profile of "boss".
     */
    private static Values moderation(Values v, long id, ModerationAction action, Long topicId, Long postId, Date canceled) {
        v.addMarker(true).addLong(id).addDate(new Date(0)).addProfile(91L, "mod", 0, 40).addString("Blue")
                .addEnum(action).addEnum(ModerationReason.SPAM).addLong(topicId).addLong(postId).addDate(canceled)
                .addString(canceled == null ? null : "A mistake");
        return canceled == null ? v.addMarker(false) : v.addProfile(92L, "boss", 0, 50);
    }

    private App openModerationLog() {
        App app = loginAs("ann");
        moderator(app, 1);
        app.tap("Forum moderations");
        sent("ann", range(forum(ForumRequest.MOD_GET_FORUM_MODERATIONS_LIST_FILTERS), 1));
        sent("ann", range(forum(ForumRequest.MOD_GET_FORUM_MODERATIONS_LIST), 1).addInteger(0).addMarker(false));
        // One page of two entries: 50, a deleted post 17 with no cancellation, and 51, a locked
        // topic 42 that was canceled.
        Values v = forum(ForumEvent.MOD_ON_FORUM_MODERATIONS_LIST_RECEIVED).addInteger(0).addMarker(true)
                .addInteger(1).addCollection(2);
        push("ann", moderation(moderation(v, 50, ModerationAction.DELETE_POST, null, 17L, null),
                51, ModerationAction.LOCK_TOPIC, 42L, null, new Date(0)));
        return app;
    }

    @Test
    public void theForumModerationLogShows() {
        App app = openModerationLog();
        // Posts are listed as "P" plus their id and topics as "T" plus theirs, which the P17 and
        // T42 checks rely on.
        app.waitForText("P17");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Post deleted") && screen.contains("Topic locked")
                && screen.contains("T42") && screen.contains("Spam"));
    }

    @Test
    public void aModeratedPostOpensAndItsModerationIsCancelled() {
        App app = openModerationLog();
        app.tap("P17");
        sent("ann", range(forum(ForumRequest.MOD_GET_MODERATED_POST), 1).addLong(17L));
        push("ann", post(forum(ForumEvent.MOD_ON_MODERATED_POST_RECEIVED), 17, "Spam here", "Buy now"));
        app.waitForText("Buy now");
        app.tap("Close");

        // The second image button on screen is taken as the cancel button of entry 50, so this
        // depends on the button order in the window.
        app.tap(app.all(ImageButton.class).get(1));
        app.waitForText("Cancel the moderation of P17");
        View ok = app.shown("OK");
        assertFalse(ok.isEnabled());
        // OK stays off until a reason is typed into the last field.
        app.type(app.fields().get(app.fields().size() - 1), "Not spam after all");
        app.tap(ok);
        // The cancel request carries the post id 17, the typed reason and the log entry id 50.
        sent("ann", range(forum(ForumRequest.MOD_CANCEL_DELETE_POST), 1).addLong(17L)
                .addString("Not spam after all").addLong(50L));
    }

    @Test
    public void aModeratedTopicOpensPaged() {
        App app = openModerationLog();
        app.tap("T42");
        sent("ann", range(forum(ForumRequest.MOD_GET_MODERATED_TOPIC), 1).addLong(42L).addInteger(0));
        Values v = topic(forum(ForumEvent.MOD_ON_MODERATED_TOPIC_RECEIVED).addInteger(0), 42, "Locked one")
                .addMarker(true).addInteger(2).addCollection(1);
        push("ann", post(v, 60, "Flame", "Angry words"));
        app.waitForText("Angry words");
        // The last image button is the topic's next button, which moves from page 0 to page 1.
        app.tap(app.all(ImageButton.class).get(app.all(ImageButton.class).size() - 1));
        sent("ann", range(forum(ForumRequest.MOD_GET_MODERATED_TOPIC), 1).addLong(42L).addInteger(1));
    }

    private App openForumAdmin() {
        App app = loginAs("ann");
        // Rights start at 99 here, so every ADM_ request repeats range 99.
        moderator(app, 99);
        app.tap("Forum admin");
        sent("ann", forum(ForumRequest.USE_GET_FORUM_TREE));
        pushTree();
        app.waitForText(" Forum admin -> Games");
        return app;
    }

    /**
     * Checks that OK stays off until an action is chosen from the three-space indented entries,
     * and then confirms.
     */
    private void action(App app, String forumEntry, String action) {
        app.tap(" " + forumEntry);
        View ok = app.shown("OK");
        assertFalse(ok.isEnabled());
        app.tap("   " + action);
        assertTrue(ok.isEnabled());
        app.tap(ok);
    }

    @Test
    public void anAdminCreatesAndEditsAForumAndAnEmptyNameIsRefused() throws Exception {
        App app = openForumAdmin();
        action(app, "Forum admin -> Games", "Create");
        // The fields are counted from the end: the third from last takes the name and the last one
        // takes the number, sent as the final value 3.
        app.type(app.fields().get(app.fields().size() - 3), "Chess");
        app.type(app.fields().get(app.fields().size() - 1), "3");
        app.tap("OK");
        // A create names the parent, Games, and then the new record with a null id, an empty
        // description and both flags false.
        sent("ann", record(range(forum(ForumRequest.ADM_CREATE_FORUM), 99), 1L, "Games").addMarker(true)
                .addLong(null).addString("Chess").addString("").addBoolean(false).addBoolean(false).addInteger(3));

        action(app, "Forum admin -> Games", "Update");
        app.type(app.fields().get(app.fields().size() - 3), "Board games");
        app.tap("OK");
        sent("ann", range(forum(ForumRequest.ADM_UPDATE_FORUM), 99).addMarker(true).addLong(1L)
                .addString("Board games").addString("About Games").addBoolean(true).addBoolean(false).addInteger(1));

        action(app, "Forum admin -> Games", "Create");
        // Only the number is filled in, so the create is refused on screen and no ADM_CREATE_FORUM
        // request is sent.
        app.type(app.fields().get(app.fields().size() - 1), "4");
        app.tap("OK");
        app.waitForText("Please fill in every field.");
        assertNull(server.waitFor("ann", forum(ForumRequest.ADM_CREATE_FORUM).list(), 500));
    }

    @Test
    public void anAdminMovesAndDeletesAForumAndARefusalShows() {
        App app = openForumAdmin();
        action(app, "Forum admin -> Games", "Move");
        app.tap("   Forum admin");
        app.tap("OK");
        // A move sends Games and then its new parent, the root record with a null id.
        sent("ann", record(record(range(forum(ForumRequest.ADM_MOVE_FORUM), 99), 1L, "Games"), null, "Forum"));

        action(app, "Forum admin -> Games", "Delete");
        app.tap("Yes");
        sent("ann", record(range(forum(ForumRequest.ADM_DELETE_FORUM), 99), 1L, "Games"));
        // A FORUM_IS_NOT_EMPTY refusal is shown as its own message.
        push("ann", record(forum(ForumEvent.ADM_ON_DELETE_FORUM_REFUSED), 1L, "Games")
                .addEnum(ForumErrorKind.FORUM_IS_NOT_EMPTY));
        app.waitForText("The forum can't be deleted: it is not empty.");
    }
}
