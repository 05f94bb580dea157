/*
 * Decodes incoming chess packets and passes each one, with its session and room id, to the chess
 * lobby router. It also encodes the local player's moves. sendMessage reads the event type and
 * then that event's fields in a fixed order, which must match the order in which the sender wrote
 * them.
 */
package com.wellevel.chess.ui;

import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.client.app.games.chess.BoardSnapshot;
import com.wellevel.client.app.games.chess.ChessEventType;
import com.wellevel.client.app.games.chess.ChessGame;
import com.wellevel.client.app.games.chess.ChessListener;
import com.wellevel.client.app.games.chess.ChessMove;
import com.wellevel.client.app.games.chess.ChessMoveEvent;
import com.wellevel.game.room.GameRoom;
import com.wellevel.common.session.Session;

import java.util.Collection;

/**
 * Protocol subscriber
 */


public class ChessMessageHandler extends RoomMessageHandler implements ControllerListener, ChessListener {

    /**
     * Field initializers run after the superclass constructor returns, so this captures whatever
     * roomView the superclass set; the cast needs it to be a ChessLobbyForm, such as createRouter
     * builds.
     */
    private ChessLobbyForm chessLobby = (ChessLobbyForm) roomView;

    @Override
    public LobbyListener getLobbyListener() {
        return roomView;
    }

    @Override
    protected RoomEventRouter createRouter(ClientBase clientBase) {
        // The router gets this handler as its controller, which is what it uses for form-ready
        // messages.
        return new ChessLobbyForm(clientBase, connection, this);
    }

    @Override
    protected GameRoom parseRoomMessage(NetMessage message) {
        return new ChessGame(message);
    }

    @Override
    protected RoomStatePacket createMessage() {
        return new ChessGame(true, false);
    }

    @Override
    protected GameRoom newOutgoingMessage() {
        return new ChessGame(false, true);
    }

	public ChessMessageHandler(ClientBase clientBase, GameClient connection) {
        super(clientBase, connection);
    }

    @Override
    protected void sendMessage(Session playerSession, GameRoom oPacket) {
        ChessGame packet = new ChessGame(oPacket);

        // The event type must be read first; every branch then reads the room id before its other
        // fields.
        ChessEventType messageType = packet.readEnum(ChessEventType.class);
        
        switch (messageType) {
        case ON_MOVE_REQUEST: {
            String roomId = packet.readString();
            Integer correlationId = packet.readInteger();
            Collection moves = packet.getMoves();
            // The trailing integer is the clock time that requestMove passes to startClock.
            Integer extra = packet.readInteger();

            chessLobby.requestMove(playerSession, roomId, correlationId, moves, extra);

            break;
        }
        case ON_GAME_STATUS: {


            String roomId = packet.readString();
            // The whole board snapshot follows the room id and is forwarded to updateGameState.
            BoardSnapshot status = packet.getSnapshot();

            chessLobby.updateGameState(playerSession, roomId, status);

            break;
        }
        case ON_MOVE_PLAYED: {
            String roomId = packet.readString();
            Integer correlationId = packet.readInteger();
            // Fields are read strictly in order: room id, player number, move, then clock value.
            ChessMove eMove = packet.createMove();
            Integer extra = packet.readInteger();

            chessLobby.playMove(playerSession, roomId, correlationId, eMove, extra);

            break;
        }
        case ON_COORDS_FLIPPED: {
                String roomId = packet.readString();
                // The flip flag follows the room id and ends up in the table's board state.
                Boolean flipped = packet.readBoolean();
                chessLobby.setCoordsFlipped(playerSession, roomId, flipped);

                break;
            }
        // Any other event type is logged and skipped.
        default: {
            System.err.println("Unhandled message " + messageType.toString());
        }

        }
    }

    public void sendMovePlayed(Session playerSession, String roomId, Integer correlationId, ChessMove eMove, Integer extra) {
        // Writes ON_MOVE_PLAYED, then room id, player number, move and remaining time, the same
        // layout that the ON_MOVE_PLAYED branch above reads.
        ChessGame packet = new ChessGame(false, false);
        packet.addEnum(ChessMoveEvent.ON_MOVE_PLAYED);
        packet.addString(roomId);
        packet.addInteger(correlationId);
        packet.addMove(eMove);
        packet.addInteger(extra);

        connection.send(packet);
    }
}
