/*
 * Routes chess lobby events to per-room tables. Each per-room call builds a new ChessGameForm for
 * the room id and forwards the arguments, and that table finds its form widget by room id, so no
 * table object is kept between calls. The room list panel comes from gameFor, and a room is only
 * reported ready when its table opens.
 */
package com.wellevel.chess.ui;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.app.games.chess.BoardSnapshot;
import com.wellevel.client.app.games.chess.ChessConstants;
import com.wellevel.client.app.games.chess.ChessMove;
import com.wellevel.common.session.Session;

import java.util.Collection;

/**
 * Chess lobby: creates room and table forms and passes chess events on to the table form.
 */


public class ChessLobbyForm extends RoomEventRouter implements LobbyListener, ChessConstants {

    /**
     * Kept in this class so it can be handed to each new table and room panel.
     */
    private GameClient session;

	protected String getFormName() {
		return "FORM_LOBBY_CHESS";
	}
	@Override
	protected PlayroomListPanelBase gameFor(Session playerSession) {
		// Room panels get the lobby's form name and false for positioningAllowed.
		return new ChessRoomForm(uiFactory, session, controller, playerSession, getFormName(), false);
	}

	@Override
	protected PlayRoomPresenter tableFor(Session playerSession, String itemId) {
        return createGame(playerSession, itemId);
    }
    
    @Override
    protected ServiceType getGameType() {
        return ServiceType.CHESS;
    }

    public ChessLobbyForm(ClientBase clientBase, GameClient session, RoomMessageHandler controller) {
        super(clientBase, session, controller);
        this.session = session;
    }

    private ChessGameForm createGame(Session playerSession, String roomId) {
        // A fresh presenter per call works because the table keeps its game state in the form
        // widget's attributes, not in the instance.
        ChessGameForm table = new ChessGameForm(uiFactory, this.session, controller, ChessConstants.PLAYER_COUNT, playerSession, roomId);
        
        return table;
    }

    @Override
    public void notifyFlag(Session playerSession, String itemId, Boolean choice) {
        ChessGameForm table = createGame(playerSession, itemId);

        // The form-ready message, carrying choice unchanged, is sent only when openPlayRoom
        // reports success.
        if(table.openPlayRoom()) {
            controller.sendFormReady(playerSession, itemId, choice);
        }
    }

    @Override
    public void onEvent(Session playerSession, String itemId, Collection players) {
        ChessGameForm table = createGame(playerSession, itemId);

        table.showPlayers(players);
    }

    public void requestMove(Session playerSession, String itemId, Integer correlationId, Collection moves, Integer extra) {
        ChessGameForm table = createGame(playerSession, itemId);

        table.requestMove(correlationId, moves, extra);
    }

    public void updateGameState(Session playerSession, String itemId, BoardSnapshot status) {
        ChessGameForm table = createGame(playerSession, itemId);

        table.updateGameState(status);
    }

    public void playMove(Session playerSession, String itemId, Integer correlationId, ChessMove eMove, Integer extra) {
        ChessGameForm table = createGame(playerSession, itemId);

        table.playMove(correlationId, eMove, extra);
    }

    public void setCoordsFlipped(Session playerSession, String itemId, Boolean flipped) {
        ChessGameForm table = createGame(playerSession, itemId);

        table.setCoordsFlipped(flipped);
    }

}
