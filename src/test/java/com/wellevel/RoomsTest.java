/*
 * Drives the tic-tac-toe client through its lobby and table windows by pushing server messages
 * built from Values and then checking what the app shows and what it sends back. Helpers from
 * BoardGameTestBase (loginAs, openLobby, createTable, startGame, bobSitsAtAnnsTable) leave ann
 * logged in, usually with her table window open under the id held in form. table and room build
 * the prefixes for table events and actions and for room commands. push delivers a message to the
 * named user's app, and sent checks that the app sent a matching one. The table tests push
 * ON_GAME_PREPARE before seat or start changes.
 */
package com.wellevel;

import android.view.View;
import android.widget.Spinner;

import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.game.room.SeatState;
import com.wellevel.game.room.TimeMode;
import com.wellevel.room.event.RoomCommand;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rooms and tables, with tic-tac-toe as the game: its lobby from the menu, a table of one's own
 * against the stand-in server, and the table's events as the server pushes them.
 */
public class RoomsTest extends BoardGameTestBase {

    /**
     * Window id of the tic-tac-toe lobby, used with view() to find each table's sit button by its
     * element id.
     */
    private static final String LOBBY = "FORM_LOBBY_OXO";

    /**
     * The base is set up for the OXO service, with ann as the user its helpers act for.
     */
    public RoomsTest() {
        super(ServiceType.OXO, "ann");
    }

    /**
     * Builds an ON_SEAT_STATUS_CHANGE event: a marker, the seat index, the player's name (null for
     * a free seat), its state and whether its button can be tapped. For example, seat(1, "bob",
     * OCCUPIED, false) shows bob on seat 1 with that button disabled.
     */
    private Values seat(int seat, String player, SeatState state, boolean clickable) {
        return table(RoomEvent.ON_SEAT_STATUS_CHANGE).addMarker(true).addInteger(seat).addString(player)
                .addEnum(state).addBoolean(clickable);
    }

    /** The game starts at ann's table with a clock of 5 minutes each; ann plays seat 0. */
    private App annPlaying() {
        // A per-game clock of 5 puts "[5/0]" after the table's name in the header.
        startGame("Tic-tac-toe", TimeMode.PER_GAME, 5);
        return ann;
    }

    /** Opens the window's options menu and shows its "End the game" tab. */
    private void endGameMenu(App ann) {
        ann.tap(LobbyChatTest.options(ann));
        // The label sits inside the tab's indicator, so the tap goes to its parent, which selects
        // the tab.
        ann.tap((View) ann.shown("End the game").getParent());
    }

    @Test
    public void theTablesListShows() {
        App ann = loginAs("ann");
        openLobby(ann, "ann", "Tic-tac-toe");
        // Two rows under a header for 2 tables. Traced against the assertion below, bob's PER_GAME
        // clock of 5 shows as "5/0", while cat's NONE clock with a null time shows no clock column
        // at all.
        push("ann", row(row(tables(2), "bob", 1, TimeMode.PER_GAME, 5, true), "cat", 2, TimeMode.NONE, null, false));
        assertTrue(ann.screen(), ann.screen().contains("bob\n1\nNo\n5/0\nSit\ncat\n2\nNo\nSit"));
        // The last value in each row decides whether that table's sit button is enabled.
        assertTrue(ann.view(LOBBY, "BTN_SIT_ROOM_PREFIX@%&bob").isEnabled());
        // a table the server says is not free to sit at
        assertFalse(ann.view(LOBBY, "BTN_SIT_ROOM_PREFIX@%&cat").isEnabled());
    }

    @Test
    public void creatingATableOpensIt() {
        App ann = createTable("Tic-tac-toe");
        // the table is the window in front, with its chat box
        assertTrue(ann.screen().contains("Say:"));
        assertTrue(ann.window(form).findElement("DRA_GAME") != null);
    }

    @Test
    public void noThirdTableOpens() throws InterruptedException {
        // ann's own table is one open table, and bob's below makes two, so a third create is
        // refused in the app itself.
        App ann = createTable("Tic-tac-toe");
        ann.tap(" Tic-tac-toe");
        push("ann", row(tables(1), "bob", 1, TimeMode.NONE, null, true));
        ann.tap("Sit");
        // Sitting joins the table by sending its owner's name.
        sent("ann", room(RoomCommand.JOIN_ROOM).addString("bob"));
        // A joined table's window id is FORM_PLAY_ROOM# followed by the owner's name.
        waitFor(() -> ann.window("FORM_PLAY_ROOM#bob") != null);
        ann.tap(" Tic-tac-toe");
        ann.tap("Create a room");
        ann.waitForText("You have too many tables open.");
        // settle lets pending work finish, and the wait then gives a late JOIN_ROOM 100 ms to
        // appear, expecting none.
        settle();
        assertNull(server.waitFor("ann", room(RoomCommand.JOIN_ROOM).list(), 100));
    }

    @Test
    public void aSeatIsTakenAndLeft() {
        App ann = createTable("Tic-tac-toe");
        push("ann", table(RoomEvent.ON_GAME_PREPARE));
        push("ann", seat(0, null, SeatState.FREE, true));
        push("ann", seat(1, "bob", SeatState.OCCUPIED, false));
        // An occupied seat shows its player, and a free one shows "Tap to sit".
        assertTrue(ann.screen().contains("Seat 1\nTap to sit\nbob\n"));
        assertFalse(ann.view(form, "BTN_SEAT1").isEnabled());
        ann.tap(ann.view(form, "BTN_SEAT0"));
        // The same ON_SEAT_CLICK with the seat index is used both to sit and to stand up; the seat
        // only changes when the server pushes the new status.
        sent("ann", table(RoomAction.ON_SEAT_CLICK).addInteger(0));
        push("ann", seat(0, "ann", SeatState.OCCUPIED, true));
        ann.waitForText("ann\nTap to stand up");
        ann.tap(ann.view(form, "BTN_SEAT0"));
        sent("ann", table(RoomAction.ON_SEAT_CLICK).addInteger(0));
        push("ann", seat(0, null, SeatState.FREE, true));
        ann.waitForText("Seat 1\nTap to sit");
    }

    @Test
    public void theHostGivesATableWithoutAClockOnePerMove() {
        App ann = createTable("Tic-tac-toe");
        // Settings as loaded: visibility, two null integers, no clock, a null time and false.
        push("ann", table(RoomEvent.ON_LOAD_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.NONE).addInteger(null).addBoolean(false));
        ann.tap(LobbyChatTest.options(ann));
        ann.tap(" Game settings");
        ann.waitForText("No clock");
        // access, rated, clock, time, minimum and maximum rating
        choose(ann.all(Spinner.class).get(2), "Per move");
        ann.tap("OK");
        // Only the clock changes, and choosing "Per move" fills the null time with 10.
        sent("ann", table(RoomAction.ON_SAVE_PLAYROOM_SETTINGS).addMarker(true).addEnum(RoomVisibility.PUBLIC)
                .addInteger(null).addInteger(null).addEnum(TimeMode.PER_MOVE).addInteger(10).addBoolean(false));
    }

    @Test
    public void readyIsSent() {
        App ann = createTable("Tic-tac-toe");
        push("ann", table(RoomEvent.ON_GAME_PREPARE));
        push("ann", table(RoomEvent.ON_START_ENABLED_CHANGE).addBoolean(false));
        View start = ann.view(form, "BTN_START");
        // The start button stays disabled until the server pushes ON_START_ENABLED_CHANGE with
        // true.
        assertFalse(start.isEnabled());
        push("ann", table(RoomEvent.ON_START_ENABLED_CHANGE).addBoolean(true));
        ann.tap("Ready to start");
        sent("ann", table(RoomAction.ON_START_CLICK));
    }

    @Test
    public void theGameStartSeatsAndClockShow() {
        App ann = annPlaying();
        assertTrue(ann.screen(), ann.screen().contains("#ann [5/0]\nann\nbob\n"));
        // Seat 0's turn with 300000 ms, which is 5 minutes; as the clock counts down, "04:5"
        // matches any time from 04:50 to 04:59.
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(0).addInteger(300000));
        ann.waitForText("ann\n04:5");
        // below ten seconds the clock shows tenths
        push("ann", table(RoomEvent.ON_PLAYER_TURN).addInteger(1).addInteger(8000));
        // With 8000 ms left, the shown time drops below 8 seconds and includes tenths, such as
        // 00:07.9.
        ann.waitForText("bob\n00:07.");
    }

    @Test
    public void tieAndCancelOffersAreSentAndAnOpponentsOfferIsAccepted() {
        App ann = annPlaying();
        endGameMenu(ann);
        ann.tap(" Offer a tie");
        sent("ann", table(RoomAction.ON_TIE_OFFERED));
        // one offer at a time: until the opponent answers, only resigning is offered
        endGameMenu(ann);
        assertFalse(ann.screen().contains("Offer"));
        // Closes the menu without resigning.
        ann.tap("Cancel");
        // An offer from the opponent asks ann, and "Yes" sends the matching accept action.
        push("ann", table(RoomEvent.ON_TIE_OFFERED));
        ann.waitForText("Your opponent offers a tie. Accept?");
        ann.tap("Yes");
        sent("ann", table(RoomAction.ON_TIE));
        endGameMenu(ann);
        ann.tap(" Offer to cancel");
        sent("ann", table(RoomAction.ON_CANCEL_OFFERED));
        push("ann", table(RoomEvent.ON_CANCEL_OFFERED));
        ann.waitForText("Your opponent offers to cancel the game. Accept?");
        ann.tap("Yes");
        sent("ann", table(RoomAction.ON_CANCEL));
    }

    @Test
    public void resignIsSent() {
        App ann = annPlaying();
        endGameMenu(ann);
        ann.tap(" Resign");
        sent("ann", table(RoomAction.ON_RESIGN));
        // ON_GAME_END carrying WIN_RESIGN, an integer, the winner's name and an empty collection.
        push("ann", table(RoomEvent.ON_GAME_END).addMarker(true).addEnum(GameResult.WIN_RESIGN).addInteger(0)
                .addString("bob").addCollection(0));
        ann.waitForText("Game over.");
    }

    @Test
    public void leavingAsksFirstWhenTheGameIsOn() {
        App ann = annPlaying();
        // With quitting locked, a long press on the table's tab asks before it leaves.
        push("ann", table(RoomEvent.ON_QUIT_LOCKED).addBoolean(true));
        ann.shown(" #ann").performLongClick();
        ann.waitForText("Leave the game?");
        ann.tap("No");
        // "No" keeps the table window open.
        assertTrue(ann.window(form) != null);
        ann.shown(" #ann").performLongClick();
        ann.tap("Yes");
        // "Yes" sends LEAVE_ROOM with the table owner's name and closes the window.
        sent("ann", room(RoomCommand.LEAVE_ROOM).addString("ann"));
        assertNull(ann.window(form));
    }

    @Test
    public void aLineSaidAtTheTableShowsForThePlayersThere() {
        App ann = createTable("Tic-tac-toe");
        App bob = bobSitsAtAnnsTable("Tic-tac-toe");
        settle();
        // The chat box's input is the last text field on the screen.
        ann.type(ann.fields().get(ann.fields().size() - 1), "good luck");
        ann.tap(ann.view(form, "PAN_CHAT_BOX#BTN_SEND"));
        // The line goes out with the table owner's name and the text.
        sent("ann", room(RoomCommand.SEND_ROOM_MESSAGE).addString("ann").addString("good luck"));
        // A chat line shows as the name, ">", a no-break space and the text; both ann's app and
        // bob's show it.
        ann.waitForText("ann>\u00a0good luck");
        bob.waitForText("ann>\u00a0good luck");
    }

    @Test
    public void aPlayersGameRecordsOpenWithTheirRows() {
        App ann = createTable("Tic-tac-toe");
        // Opens the user list, where tapping "@ann" opens her menu.
        ann.tap(LobbyChatTest.toggle(ann));
        ann.tap("@ann");
        ann.tap(" Game records");
        // ann's profile, this game, the first page
        List<Object> asked = sent("ann", values().addEnum(ServiceType.POOL).addBoolean(false).addBoolean(true)
                .addEnum(RoomAction.GET_GAME_RECORDS));
        assertTrue(asked.toString(), asked.contains("ann"));
        // The tail of the request must be exactly OXO and 0, while the profile in the middle is
        // only checked for containing "ann".
        List<Object> end = values().addEnum(ServiceType.OXO).addInteger(0).list();
        assertTrue(asked.toString(), asked.subList(asked.size() - end.size(), asked.size()).equals(end));
        // one won game against bob, new rating 1210
        push("ann", values().addEnum(ServiceType.OXO).addBoolean(false).addBoolean(true)
                .addEnum(RoomEvent.ON_GAME_RECORDS_RECEIVED).addProfile(1L, "ann", 1, 35).addEnum(ServiceType.OXO)
                .addInteger(0).addMarker(true).addInteger(1).addCollection(1).addMarker(true)
                .addEnum(ServiceType.OXO).addDate(new Date()).addInteger(9).addInteger(1210)
                .addProfile(2L, "bob", 0, 30).addInteger(60).addInteger(1));
        // The record shows the result word, the new rating and the opponent.
        ann.waitForText("Win\n1210\nOpponent: \nbob");
    }
}
