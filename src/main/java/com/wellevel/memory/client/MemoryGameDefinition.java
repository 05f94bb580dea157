/*
 * Lobby list panel entry for the memory game: it gives the base panel the "memory" icon and the
 * MEMORY service type, and passes every constructor argument straight through.
 */
package com.wellevel.memory.client;

import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class MemoryGameDefinition extends PlayroomListPanelBase {
    @Override
    protected DataPoint getIcon() {
        return uiFactory.createIcon("memory");
    }

    @Override
    protected ServiceType getGameType() {
        return ServiceType.MEMORY;
    }

    public MemoryGameDefinition(ClientBase app, GameClient client, AbstractRoomHandler delegate, Session widget, String nextForm, Boolean settingsButton) {
        super(app, client, delegate, widget, nextForm, settingsButton);
    }
}
