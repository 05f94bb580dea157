/*
 * Decodes incoming memory room messages, forwards each event to the MemoryLobbyRoom router, and
 * encodes the player's moves for the server. The router comes from createRouter and is kept as
 * lobby. parseRoomMessage, createMessage and newOutgoingMessage supply MemoryGame wrappers to the
 * base handler.
 */
package com.wellevel.memory.client;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.game.memory.MemoryBoardView;
import com.wellevel.game.memory.MemoryEventType;
import com.wellevel.game.memory.MemoryGame;
import com.wellevel.game.memory.MemoryListener;
import com.wellevel.game.memory.MemoryMoveEvent;
import com.wellevel.game.memory.MemoryRoundResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.net.client.NetMessage;
import com.wellevel.common.session.Session;

public class MemoryGameManager extends RoomMessageHandler implements
        ControllerListener,
        MemoryListener {
    private MemoryLobbyRoom lobby;

    @Override
    public LobbyListener getLobbyListener() {
        return roomView;
    }

    @Override
    protected RoomEventRouter createRouter(ClientBase app) {
        return new MemoryLobbyRoom(app, connection, this);
    }

    @Override
    protected GameRoom parseRoomMessage(NetMessage msg) {
        return new MemoryGame(msg);
    }

    @Override
    protected RoomStatePacket createMessage() {
        return new MemoryGame(true, false);
    }

    @Override
    protected GameRoom newOutgoingMessage() {
        return new MemoryGame(false, true);
    }

    public MemoryGameManager(ClientBase app, GameClient client) {
        super(app, client);
        // The cast holds only while roomView is the MemoryLobbyRoom that createRouter builds.
        lobby = (MemoryLobbyRoom) roomView;
    }

    @Override
    protected void sendMessage(Session gameForm, GameRoom msg) {
        MemoryGame memGame = new MemoryGame(msg);
        // Each event's fields are read in a fixed order that must match the order the sender wrote
        // them; reading one out of place shifts every later value.
        MemoryEventType eventType = memGame.readEnum(MemoryEventType.class);
        switch (eventType) {
        case ON_GAME_STATUS: {
            String formId = memGame.readString();
            MemoryBoardView info = memGame.buildBoardView();
            // A game status snapshot is routed to onLobbySitDenied, which applies it to the play
            // room's board.
            lobby.onLobbySitDenied(gameForm, formId, info);
        }
        break;
        case ON_MOVE_REQUEST: {
            String formId = memGame.readString();
            Integer seatNumber = memGame.readInteger();
            Integer playerNumber = memGame.readInteger();
            lobby.onMoveRequest(gameForm, formId, seatNumber, playerNumber);
        }
        break;
        case ON_MOVE_PLAYED: {
            String formId = memGame.readString();
            Integer seatNumber = memGame.readInteger();
            // The round result sits between the seat number and the player number in the message.
            MemoryRoundResult result = memGame.buildRoundResult();
            Integer playerNumber = memGame.readInteger();
            lobby.onMovePlayed(gameForm, formId, seatNumber, result,
                    playerNumber);
        }
        break;
        default:
            // Any other event type is printed and skipped.
            System.err.println("Unhandled message " + eventType.toString());
        }
    }

    public void sendMovePlayed(Session gameForm, String formId,
            Integer seatNumber, Point cell,
            Integer remainingTime) {
        MemoryGame outMessage = new MemoryGame(false, false);
        // Event type, form id, seat, tapped cell and remaining time are written in this order
        // before sending; the cell is encoded by writeRoomInfo.
        outMessage.addEnum(MemoryMoveEvent.ON_MOVE_PLAYED);
        outMessage.addString(formId);
        outMessage.addInteger(seatNumber);
        outMessage.writeRoomInfo(cell);
        outMessage.addInteger(remainingTime);
        connection.send(outMessage);
    }
}
