/*
 * Supplies the Connect4 entry for the playroom list: the base panel does the work, and this class
 * only fixes the connect4 icon and the CONNECT4 service type and forwards its constructor
 * arguments.
 */
package com.wellevel.client.module.game.connect4;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.playroom.PlayroomListPanelBase;

public class Connect4Session extends PlayroomListPanelBase {
  
  @Override
  protected DataPoint getIcon() {
    return uiFactory.createIcon("connect4");
  }

  @Override
  protected ServiceType getGameType() {
    return ServiceType.CONNECT4;
  }
  
  public Connect4Session(ClientBase uiFactory, GameClient gameController, AbstractRoomHandler controller, Session parent, String gameDigits, Boolean readOnly) {
    // The readOnly flag is passed through unchanged; Connect4Lobby creates these panels with it
    // false.
    super(uiFactory, gameController, controller, parent, gameDigits, readOnly);
  }

}
