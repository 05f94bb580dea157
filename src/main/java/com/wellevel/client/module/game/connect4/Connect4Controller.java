/*
 * Connects Connect4 network messages to the Connect4 lobby. createRouter builds a Connect4Lobby,
 * and the constructor keeps roomView cast to that type; the message factory methods supply
 * Connect4Game instances. sendMessage takes game data, reads an event type and then that event's
 * fields in a fixed order, and forwards them to the lobby. sendMovePlayed writes an outgoing move
 * in the same field order the ON_MOVE_PLAYED branch reads.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.app.games.connect4.Connect4MoveEvent;
import com.wellevel.client.app.games.connect4.Connect4EventType;
import com.wellevel.client.app.games.connect4.Connect4Game;
import com.wellevel.client.app.games.connect4.Connect4Listener;
import com.wellevel.client.app.games.connect4.Connect4Snapshot;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.net.client.NetMessage;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.room.event.RoomStatePacket;

import java.util.Collection;

public class Connect4Controller extends RoomMessageHandler implements ControllerListener, Connect4Listener {
  
  private Connect4Lobby lobby;
  
  @Override
  public LobbyListener getLobbyListener() {
    return roomView;
  }
  
  @Override
  protected RoomEventRouter createRouter(ClientBase uiFactory) {
    return new Connect4Lobby(uiFactory, this.connection, this);
  }
  
  @Override
  protected GameRoom parseRoomMessage(NetMessage message) {
    return new Connect4Game(message);
  }
  
  @Override
  protected RoomStatePacket createMessage() {
    return new Connect4Game(true, false);
  }
  
  @Override
  protected GameRoom newOutgoingMessage() {
    return new Connect4Game(false, true);
  }

  public Connect4Controller(ClientBase uiFactory, GameClient gameController) {
    super(uiFactory, gameController);
    // The cast holds only if roomView is the Connect4Lobby that createRouter returns.
    lobby = (Connect4Lobby) roomView;
  }

  @Override
  protected void sendMessage(Session form, GameRoom gameData) {
    Connect4Game room = new Connect4Game(gameData);

    // Reads the event type first; every later read consumes the next field, so the read order in
    // each branch must match the order the sender wrote.
    Connect4EventType roomState = room.readEnum(Connect4EventType.class);
    switch (roomState) {
      case ON_GAME_STATUS: {
        String gameDigits = room.readString();
        // The snapshot is built from the fields left after the game string.
        Connect4Snapshot updatePayload = room.createSnapshot();
        lobby.onGameStatus(form, gameDigits, updatePayload);
        break;
      }
      case ON_MOVE_REQUEST: {
        String gameDigits = room.readString();
        Integer playerIndex = room.readInteger();
        // The possible moves arrive as a collection of Point cells, between the player index and
        // the remaining time.
        Collection possibleMoves = room.getPoints();
        Integer remainingTime = room.readInteger();
        lobby.onMoveRequest(form, gameDigits, playerIndex, possibleMoves, remainingTime);
        break;
      }
      case ON_MOVE_PLAYED: {
        String gameDigits = room.readString();
        Integer playerIndex = room.readInteger();
        Point moveCoord = room.getPoint();
        Integer remainingTime = room.readInteger();
        lobby.onMovePlayed(form, gameDigits, playerIndex, moveCoord, remainingTime);
        break;
      }
      default: {
        // Any other event type is printed and skipped.
        System.err.println("Unhandled message " + roomState.toString());
      }
    }
  }

  public void sendMovePlayed(Session form, String gameDigits, Integer playerIndex, Point moveCoord, Integer remainingTime) {
    // Fields are written as event, game string, player index, move point and remaining time, then
    // sent on the handler's connection.
    Connect4Game message = new Connect4Game(false, false);
    message.addEnum(Connect4MoveEvent.ON_MOVE_PLAYED);
    message.addString(gameDigits);
    message.addInteger(playerIndex);
    message.writeRoomInfo(moveCoord);
    message.addInteger(remainingTime);
    connection.send(message);
  }

}
