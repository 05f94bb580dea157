/*
 * Routes per-game Connect4 events from the controller to a play room. Each handler builds a fresh
 * Connect4Room for the session and game string and calls it once. The room finds its open form by
 * widget id and keeps board state in that form's attributes, so nothing lives in these short-lived
 * presenters between calls. The lobby list uses Connect4Session panels under the form name below.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.app.games.connect4.Connect4Constants;
import com.wellevel.client.app.games.connect4.Connect4Snapshot;
import com.wellevel.game.room.Point;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;

import java.util.Collection;

public class Connect4Lobby extends RoomEventRouter implements LobbyListener, Connect4Constants {
  
  private GameClient gameController;
  
  protected String getFormName() {
    return "FORM_LOBBY_CONNECT4";
  }
  
  @Override
  protected PlayroomListPanelBase gameFor(Session parent) {
    // The final false is the panel's readOnly flag.
    return new Connect4Session(uiFactory, gameController, controller, parent, getFormName(), false);
  }
  
  @Override
  protected PlayRoomPresenter tableFor(Session parent, String gameDigits) {
    return createRoom(parent, gameDigits);
  }
  
  @Override
  protected ServiceType getGameType() {
    return ServiceType.CONNECT4;
  }
  
  public Connect4Lobby(ClientBase  uiFactory, GameClient controller, RoomMessageHandler controller2) {
    super(uiFactory, controller, controller2);
    gameController = controller;
  }
  
  private Connect4Room createRoom(Session parent, String gameDigits) {
    // The player count always comes from Connect4Constants, not the caller.
    return new Connect4Room(uiFactory, gameController, controller, Connect4Constants.PLAYER_COUNT, parent, gameDigits);
  }

  @Override
  public void notifyFlag(Session form, String gameDigits, Boolean canPlay) {
    Connect4Room room = createRoom(form, gameDigits);
    // The ready message goes out only when openPlayRoom reports true, carrying canPlay unchanged.
    boolean hasTable = room.openPlayRoom();
    if (hasTable) {
      controller.sendFormReady(form, gameDigits, canPlay);
    }
  }

  @Override
  public void onEvent(Session parent, String gameDigits, Collection seats) {
    Connect4Room room = createRoom(parent, gameDigits);
    // Seat data is passed on to the room as received.
    room.showPlayers(seats);
  }

  public void onGameStatus(Session parent, String gameDigits, Connect4Snapshot updatePayload) {
    Connect4Room room = createRoom(parent, gameDigits);
    // A full snapshot replaces the board; onMoveRequest and onMovePlayed below apply single steps.
    room.updateBoard(updatePayload);
  }

  public void onMoveRequest(Session parent, String gameDigits, Integer playerIndex, Collection possibleMoves, Integer remainingTime) {
    Connect4Room room = createRoom(parent, gameDigits);
    room.onMoveRequest(playerIndex, possibleMoves, remainingTime);
  }

  public void onMovePlayed(Session parent, String gameDigits, Integer playerIndex, Point placement, Integer remainingTime) {
    Connect4Room room = createRoom(parent, gameDigits);
    room.onMovePlayed(playerIndex, placement, remainingTime);
  }
  
}
