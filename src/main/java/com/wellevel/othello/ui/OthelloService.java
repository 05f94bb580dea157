/*
 * Connects Othello network messages to the lobby. It supplies the router and message factories
 * RoomMessageHandler uses, decodes incoming Othello events in sendMessage and hands each to
 * OthelloLobby, and encodes the local player's move in sendMovePlayed. Fields after the event type
 * are read in a fixed order per event, so these reads must follow the order in which the sender
 * wrote them.
 */
package com.wellevel.othello.ui;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.game.othello.OthelloEventType;
import com.wellevel.game.othello.OthelloGame;
import com.wellevel.game.othello.OthelloListener;
import com.wellevel.game.othello.OthelloMove;
import com.wellevel.game.othello.OthelloMoveEvent;
import com.wellevel.game.othello.OthelloRoundResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.net.client.NetMessage;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.room.event.RoomStatePacket;

import java.util.Collection;

public class OthelloService extends RoomMessageHandler implements ControllerListener, OthelloListener {

    private OthelloLobby lobby;

    @Override
    public LobbyListener getLobbyListener() {
        // Returns the same roomView that the constructor casts to OthelloLobby.
        return roomView;
    }

    @Override
    protected RoomEventRouter createRouter(ClientBase client) {
        // This router becomes roomView, which the constructor relies on.
        return new OthelloLobby(client, connection, this);
    }

    @Override
    protected GameRoom parseRoomMessage(NetMessage message) {
        return new OthelloGame(message);
    }

    @Override
    protected RoomStatePacket createMessage() {
        return new OthelloGame(true, false);
    }

    @Override
    protected GameRoom newOutgoingMessage() {
        return new OthelloGame(false, true);

    }

    public OthelloService(ClientBase client, GameClient gameClient) {
        super(client, gameClient);
        // Relies on roomView holding the OthelloLobby that createRouter returns; the cast fails for
        // any other type.
        lobby = (OthelloLobby)roomView;
    }
    
    @Override
    protected void sendMessage(Session prototype, GameRoom msg) {
        // The incoming room message is rewrapped as an Othello message so its typed read methods
        // can be used.
        OthelloGame message = new OthelloGame(msg);

        // The event type is always read first; each branch then reads its remaining fields in
        // order, and reading them in any other order would misassign the values.
        OthelloEventType type = message.readEnum(OthelloEventType.class);

        switch(type) {
            case ON_GAME_STATUS: {
                String instanceId = message.readString();
                OthelloRoundResult state = message.buildRoundResult();
                    lobby.onGameStatus(prototype, instanceId, state);
                }
                break;
            case ON_MOVE_REQUEST: {
                String instanceId = message.readString();
                Integer playerNum = message.readInteger();
                // For a move request, the move list sits between the player number and the
                // remaining time.
                Collection moves = message.getMoves();
                Integer remainingTime = message.readInteger();
                lobby.onMoveRequest(prototype, instanceId, playerNum, moves, remainingTime);
                }
                break;
            case ON_MOVE_PLAYED: {
                String instanceId = message.readString();
                Integer playerNum = message.readInteger();
                // For a played move, the move sits between the player number and the remaining
                // time.
                OthelloMove move = message.buildMove();
                Integer remainingTime = message.readInteger();
                lobby.onMovePlayed(prototype, instanceId, playerNum, move, remainingTime);
                }
                break;
            // Any other event type prints its name and is skipped.
            default:
                System.err.println("Unhandled message " + type.toString());
                break;
        }
    }

    /**
     * Called from OthelloPlayRoom.onTap with the move the player tapped.
     */
    public void sendMovePlayed(Session prototype, String instanceId, Integer playerNum, OthelloMove move, Integer remainingTime) {
        OthelloGame message = new OthelloGame(false, false);
        // Fields are written in the same sequence as the ON_MOVE_PLAYED branch of sendMessage
        // reads them: instance ID, player number, move, remaining time.
        message.addEnum(OthelloMoveEvent.ON_MOVE_PLAYED);
        message.addString(instanceId);
        message.addInteger(playerNum);
        message.applyMove(move);
        message.addInteger(remainingTime);
        connection.send(message);
    }
}
