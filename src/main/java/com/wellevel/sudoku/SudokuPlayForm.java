/*
 * Presenter for one Sudoku room. It builds the board canvas and input helper, then reacts to
 * server events by updating that board, the seat clocks and the sounds. The board and helper live
 * in the room widget's attributes under "BOARD" and "SEIZURE_HELPER", and the acting seat under
 * "PLAYING_PLAYER_NUM", so handlers that look up "FORM_PLAY_ROOM#" plus the room id can reach
 * them. A turn runs as follows: requestMove starts it, the helper's callback onDigitEntered sends
 * the move, and applyMovePlayed applies a played move decoded by SudokuRoomHandler.
 */
package com.wellevel.sudoku;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.ScaleMode;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.b.b.sudoku.CellGroups;
import com.wellevel.b.b.sudoku.CellSnapshot;
import com.wellevel.b.b.sudoku.CellVisibility;
import com.wellevel.b.b.sudoku.MoveRecord;
import com.wellevel.b.b.sudoku.SudokuStatusMessage;
import com.wellevel.i18n.Translations;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.common.session.Session;

import java.util.Iterator;

public class SudokuPlayForm extends PlayRoomPresenter implements EntryListener {

    /**
     * Seat 0 is blue and seat 1 is green. These colors also select the player digit images, and
     * the painter needs both entries.
     */
    private static final PaletteColor[] PLAYER_COLORS = {PaletteColor.BLUE, PaletteColor.GREEN};

    @Override
    protected DataPoint getRootContainer() {
        return uiFactory.createIcon("sudoku");
    }

    public SudokuPlayForm(ClientBase host, GameClient connection, RoomMessageHandler controller, Integer maxPlayerSeats, Session parentForm, String prefix) {
        super(host, connection, controller, maxPlayerSeats, parentForm, prefix);
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.SUDOKU;
    }

    @Override
    protected Integer getPlayerCount() {
        return 0;
    }

    @Override
    protected void onFormOpened() {
        // Stops both move sounds when the room form opens, so nothing left over from an earlier
        // move keeps playing.
        getSoundHelper(form).stop("move_correct");
        getSoundHelper(form).stop("move_error");
    }

    @Override
    protected PaletteColor getSeatColor(Integer seatNum) {
        return PLAYER_COLORS[seatNum];
    }


    @Override
    protected Updater createGameBoard() {
        SudokuBoard board = new SudokuBoard(uiFactory, PLAYER_COLORS);
        form.getAttributes().put("BOARD", board);
        // The canvas is sized from the board image's native size and crops when scaled.
        Updater panel = uiFactory.createCanvas(ScaleMode.CROP, board.getPainter(), board.getWidth(), board.getHeight());

        CellInput helper = new CellInput(board, panel, this);
        form.getAttributes().put("SEIZURE_HELPER", helper);
        panel.setPointerHandler(helper.getRenderer());
        // This runs last, because the painter needs the helper before it can draw the cursor or
        // keypad.
        board.attachPlayForm(helper);
        return panel;
    }

    private CellInput buildSettingsPanel(com.wellevel.a.a.a.settings.Session form) {
        return (CellInput)form.getAttributes().get("SEIZURE_HELPER");
    }

    private SudokuBoard isGameOngoing(com.wellevel.a.a.a.settings.Session form) {
        return (SudokuBoard)form.getAttributes().get("BOARD");
    }

    public void requestMove(Integer seat, Integer seconds) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
        if (form != null) {
            // The seat is stored so that onDigitEntered can tell which seat's move and clock it
            // reports.
            form.getAttributes().put("PLAYING_PLAYER_NUM", seat);
            buildSettingsPanel(form).beginSelection();
            // Start the clock
            startClock(form, seat, seconds, Boolean.TRUE);
            form.connect();
        }
    }

    @Override
    public void onDigitEntered(MoveRecord move) {
        clearActivePlayers();
        stopClock();
        Integer seat = (Integer)form.getAttributes().get("PLAYING_PLAYER_NUM");
        // Time left is read from the seat's clock after the clock is stopped, and is sent with the
        // move.
        Integer remainingSeconds = getRemainingTime(form, seat);
        ((SudokuRoomHandler)gameClient).sendMovePlayed(gameInfo, roomId, seat, move, remainingSeconds);
    }

    public void applyMovePlayed(Integer seat, CellSnapshot cell, Integer remainingSeconds) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
        if (form != null) {
            Updater p2 = (Updater)form.findElement("DRA_GAME");
            clearActivePlayers();
            stopClock();
            updateClock(form, seat, remainingSeconds);
            // Only a VISIBLE_PLAYER cell counts as correct; any other visibility plays the error
            // sound.
            if (cell.getVisibility() == CellVisibility.VISIBLE_PLAYER) {
                getSoundHelper(form).playSound("move_correct");
            }
            else {
                getSoundHelper(form).playSound("move_error");
            }
            isGameOngoing(form).placeCell(cell);
            // Repaints the canvas so that the new cell and its highlight show.
            p2.invalidate();
        }
    }

    public void applyGameStatus(CellGroups cellStates) {
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
        if (form != null) {
            isGameOngoing(form).loadStatus(cellStates);
            Updater panel = (Updater)form.findElement("DRA_GAME");
            panel.invalidate();
            Integer player = 0;
            // Each group value updates one clock, in seat order starting at 0.
            for (Integer ms : cellStates.getGroups()) {
                updateClock(form, player, ms);
                player++;
            }
        }
    }

    @Override
    protected String onDigitEntered(GameEnd endStatus) {
        // Stays null when the room form is gone or no scores were sent.
        String result = null;
        com.wellevel.a.a.a.settings.Session form = uiFactory.getWidget("FORM_PLAY_ROOM#"+roomId);
        if (form != null) {
            buildSettingsPanel(form).cancelSelection();
            SudokuStatusMessage scores = (SudokuStatusMessage)endStatus;
            if (scores.getCells() != null) {
                // Takes the first two entries as the two seats' scores; fewer than two entries
                // makes next throw NoSuchElementException. For scores 12 and 9, the translated
                // text gets 12 in place of %1 and 9 in place of %2.
                Iterator i = scores.getCells().iterator();
                Integer score1 = (Integer)i.next();
                Integer score2 = (Integer)i.next();
                result = Translations.translate("FRM_SUDOKU:SCORE").replace("%1", score1.toString()).replace("%2", score2.toString());
            }
        }
        return result;
    }
}
