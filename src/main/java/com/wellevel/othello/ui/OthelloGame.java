/*
 * Othello entry in the lobby list: it supplies the "othello" icon and the OTHELLO service type to
 * PlayroomListPanelBase and passes every constructor argument to it unchanged.
 */
package com.wellevel.othello.ui;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.playroom.PlayroomListPanelBase;

public class OthelloGame extends PlayroomListPanelBase {

    @Override
    protected DataPoint getIcon() {
        return uiFactory.createIcon("othello");
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.OTHELLO;
    }

    /**
     * OthelloLobby.gameFor builds it with isController set to false.
     */
    public OthelloGame(ClientBase client, GameClient cl, AbstractRoomHandler controller, Session parent, String formName, Boolean isController) {
        super(client, cl, controller, parent, formName, isController);
    }
}
