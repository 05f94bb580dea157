/*
 * Chess room list panel: it supplies the chess icon and service type to its base class and passes
 * every constructor argument through unchanged.
 */
package com.wellevel.chess.ui;

import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class ChessRoomForm extends PlayroomListPanelBase {
    @Override
    protected DataPoint getIcon() {
        return uiFactory.createIcon("chess");
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.CHESS;
    }

    /**
     * ChessLobbyForm builds this with its own form name and false for positioningAllowed.
     */
    public ChessRoomForm(ClientBase clientBase, GameClient client, AbstractRoomHandler callback, Session playerSession, String formName, Boolean positioningAllowed) {
        super(clientBase, client, callback, playerSession, formName, positioningAllowed);
    }
}
