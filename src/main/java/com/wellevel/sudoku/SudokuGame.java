/*
 * Lobby list panel for the Sudoku service. It reports ServiceType.SUDOKU and the "sudoku" icon,
 * and passes every constructor argument to PlayroomListPanelBase, which supplies the rest of the
 * behaviour.
 */
package com.wellevel.sudoku;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.common.session.Session;

public class SudokuGame extends PlayroomListPanelBase {

    @Override
    protected ServiceType getGameType() {
        return ServiceType.SUDOKU;
    }

    public SudokuGame(ClientBase host, GameClient connection, AbstractRoomHandler controller, Session parent, String prefix, Boolean gameStarted) {
        super(host, connection, controller, parent, prefix, gameStarted);
    }

    @Override
    protected DataPoint getIcon() {
        return uiFactory.createIcon("sudoku");
    }
}
