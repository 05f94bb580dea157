/*
 * Routes Sudoku lobby and room events to play forms. Each handler builds a new SudokuPlayForm for
 * the given parent and prefix and forwards the event to it. Because the forms keep their board and
 * input helper in the room widget's attributes, a presenter made per event still reaches the same
 * room's state. Games and forms both receive the connection saved in the constructor and the
 * handler as controller.
 */
package com.wellevel.sudoku;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.sudoku.CellGroups;
import com.wellevel.b.b.sudoku.CellSnapshot;
import com.wellevel.b.b.sudoku.SudokuConstants;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;

import java.util.Collection;

public class SudokuLobby extends RoomEventRouter implements LobbyListener, SudokuConstants {
    /**
     * The same connection that is passed to the superclass, kept for building games and forms.
     */
    private GameClient session;

    protected String getFormName() {
        return "FORM_LOBBY_SUDOKU";
    }

    @Override
    protected PlayroomListPanelBase gameFor(Session parent) {
        return new SudokuGame(uiFactory, session, controller, parent, getFormName(), false);
    }

    @Override
    protected PlayRoomPresenter tableFor(Session parent, String prefix) {
        return createPlayForm(parent, prefix);
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.SUDOKU;
    }

    public SudokuLobby(ClientBase host, GameClient connection, RoomMessageHandler controller) {
        super(host, connection, controller);
        this.session = connection;
    }

    private SudokuPlayForm createPlayForm(Session parentForm, String prefix) {
        // BOX_SIZE, from SudokuConstants, sets the number of player seats.
        return new SudokuPlayForm(uiFactory, session, controller, BOX_SIZE, parentForm, prefix);
    }

    @Override
    public void notifyFlag(Session parent, String prefix, Boolean autoStart) {
        SudokuPlayForm form = createPlayForm(parent, prefix);
        // Readiness is reported to the handler only when the room form actually opened.
        if (form.openPlayRoom()) {
            controller.sendFormReady(parent, prefix, autoStart);
        }
    }

    @Override
    public void onEvent(Session parent, String prefix, Collection players) {
        SudokuPlayForm form = createPlayForm(parent, prefix);
        form.showPlayers(players);
    }

    /**
     * Called by SudokuRoomHandler when it decodes a game-status message.
     */
    public void onGameStatus(Session parent, String prefix, CellGroups states) {
        SudokuPlayForm form = createPlayForm(parent, prefix);
        form.applyGameStatus(states);
    }

    public void onMoveRequest(Session parent, String prefix, Integer num, Integer remainingSeconds) {
        SudokuPlayForm form = createPlayForm(parent, prefix);
        form.requestMove(num, remainingSeconds);
    }

    public void onMovePlayed(Session parent, String prefix, Integer seat, CellSnapshot cell, Integer remainingSeconds) {
        SudokuPlayForm form = createPlayForm(parent, prefix);
        form.applyMovePlayed(seat, cell, remainingSeconds);
    }
}
