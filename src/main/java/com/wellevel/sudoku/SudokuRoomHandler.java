/*
 * Connects the Sudoku client to the network. Incoming room messages are decoded with the
 * SudokuBoard message class imported from the shared sudoku package, not the board in this
 * package, and are dispatched to the SudokuLobby. sendMovePlayed writes a move back out. Each
 * message starts with an event enum, followed by fields in a fixed order, so readers and writers
 * must agree on that order.
 */
package com.wellevel.sudoku;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.sudoku.CellGroups;
import com.wellevel.b.b.sudoku.CellSnapshot;
import com.wellevel.b.b.sudoku.MoveRecord;
import com.wellevel.b.b.sudoku.SudokuBoard;
import com.wellevel.b.b.sudoku.SudokuEvent;
import com.wellevel.b.b.sudoku.SudokuListener;
import com.wellevel.b.b.sudoku.MovePlayedEvent;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.game.room.GameRoom;
import com.wellevel.net.client.NetMessage;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.room.event.RoomStatePacket;

public class SudokuRoomHandler extends RoomMessageHandler implements ControllerListener, SudokuListener {

    @Override
    public LobbyListener getLobbyListener() {
        return roomView;
    }

    private SudokuLobby lobby;

    @Override
    protected RoomEventRouter createRouter(ClientBase host) {
        return new SudokuLobby(host, connection, this);
    }

    @Override
    protected GameRoom parseRoomMessage(NetMessage input) {
        return new SudokuBoard(input);
    }

    @Override
    protected RoomStatePacket createMessage() {
        return new SudokuBoard(true, false);
    }

    @Override
    protected GameRoom newOutgoingMessage() {
        return new SudokuBoard(false, true);
    }

    public SudokuRoomHandler(ClientBase host, GameClient connection) {
        super(host, connection);
        // Kept with its Sudoku type so that sendMessage can call the lobby's game-status and move
        // handlers.
        this.lobby = (SudokuLobby)roomView;
    }

    @Override
    protected void sendMessage(Session parent, GameRoom body) {
        SudokuBoard message = new SudokuBoard(body);
        SudokuEvent next = message.readEnum(SudokuEvent.class);
        // Fields are read in the order the sender wrote them; reading them out of order would
        // misparse every field after that point.
        switch (next) {
            case ON_GAME_STATUS: {
                String prefix = message.readString();
                CellGroups states = message.getCellGroups();
                lobby.onGameStatus(parent, prefix, states);
                break;
            }
            case ON_MOVE_REQUEST: {
                String prefix = message.readString();
                Integer seat = message.readInteger();
                Integer remainingSeconds = message.readInteger();
                lobby.onMoveRequest(parent, prefix, seat, remainingSeconds);
                break;
            }
            case ON_MOVE_PLAYED: {
                String prefix = message.readString();
                Integer seat = message.readInteger();
                // The played cell comes between the seat and the time.
                CellSnapshot cell = message.getCell();
                Integer remainingSeconds = message.readInteger();
                lobby.onMovePlayed(parent, prefix, seat, cell, remainingSeconds);
                break;
            }
            // Any other event is printed and skipped.
            default:
                System.err.println("Unhandled message "+next.toString());
        }
    }

    /*
    * Outgoing messages
    */

    public void sendMovePlayed(Session parent, String prefix, Integer seat, MoveRecord move, Integer remainingSeconds) {
        // Written in the order ON_MOVE_PLAYED is read: event, prefix, seat, move, then remaining
        // seconds.
        SudokuBoard output = new SudokuBoard(false, false);
        output.addEnum(MovePlayedEvent.ON_MOVE_PLAYED);
        output.addString(prefix);
        output.addInteger(seat);
        output.applyMove(move);
        output.addInteger(remainingSeconds);
        // Sent straight on the client connection; nothing here waits for a reply.
        connection.send(output);
    }
}
