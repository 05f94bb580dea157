/*
 * Routes Othello room events from the service to play-room presenters. Each handler builds a fresh
 * OthelloPlayRoom for the given session and instance ID and forwards the call to it, so no
 * presenter is kept between events. The presenter instead finds its form by room ID and keeps
 * board, color and move data in that form's attributes. The gameClient passed to the superclass is
 * also kept here for building panels and rooms.
 */
package com.wellevel.othello.ui;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.othello.OthelloConstants;
import com.wellevel.game.othello.OthelloMove;
import com.wellevel.game.othello.OthelloRoundResult;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;

import java.util.Collection;

public class OthelloLobby extends RoomEventRouter implements LobbyListener, OthelloConstants {
    private GameClient gameClient;

    protected String getFormName() {
        return  "FORM_LOBBY_OTHELLO";
    }

    @Override
    protected PlayroomListPanelBase gameFor(Session form) {
        // List panels made by this lobby always pass false for isController.
        return new OthelloGame(uiFactory, gameClient, controller, form, getFormName(), false);
    }
    
    @Override
    protected PlayRoomPresenter tableFor(Session prototype, String instanceId) {
	    return createPlayRoom(prototype, instanceId);
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.OTHELLO;
    }


    public OthelloLobby(ClientBase client, GameClient gameClient, RoomMessageHandler controller) {
        super(client, gameClient, controller);
        this.gameClient = gameClient;
    }

    private OthelloPlayRoom createPlayRoom(Session prototype, String instanceId) {
        // PLAYER_COUNT comes from the implemented OthelloConstants interface.
        return new OthelloPlayRoom(uiFactory, gameClient, controller, PLAYER_COUNT, prototype, instanceId);
    }

    @Override
    public void notifyFlag(Session prototype, String instanceId, Boolean spectator) {
        // The form-ready message is sent only when openPlayRoom returns true.
        if (createPlayRoom(prototype, instanceId).openPlayRoom()) {
            controller.sendFormReady(prototype, instanceId, spectator);
        }
    }

    @Override
    public void onEvent(Session prototype, String instanceId, Collection playerInfo) {
        createPlayRoom(prototype, instanceId).showPlayers(playerInfo);
    }

    /**
     * Called by OthelloService for ON_GAME_STATUS; onMoveRequest and onMovePlayed below match its
     * other two decoded events.
     */
    public void onGameStatus(Session prototype, String instanceId, OthelloRoundResult state) {
        createPlayRoom(prototype, instanceId).handleAction(state);
    }

    public void onMoveRequest(Session prototype, String instanceId, Integer playerNum, Collection moves, Integer remainingTime) {
        createPlayRoom(prototype, instanceId).onMoveRequest(playerNum, moves, remainingTime);
    }

    public void onMovePlayed(Session prototype, String instanceId, Integer playerNum, OthelloMove move, Integer remainingTime) {
        createPlayRoom(prototype, instanceId).onMovePlayed(playerNum, move, remainingTime);
    }
}
