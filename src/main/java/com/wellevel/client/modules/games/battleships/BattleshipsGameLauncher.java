/*
 * Lobby list panel for battleships: it supplies the battleships icon and the BATTLESHIPS service
 * type to PlayroomListPanelBase, which does the rest of the work.
 */
package com.wellevel.client.modules.games.battleships;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class BattleshipsGameLauncher extends PlayroomListPanelBase {
	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("battleships");
	}
	
	@Override
	protected ServiceType getGameType() {
		return ServiceType.BATTLESHIPS;
	}
	
	/**
	 * All arguments go unchanged to the base panel; BattleshipsLobby passes its form name as tag
	 * and false for the table-limit flag.
	 */
	public BattleshipsGameLauncher(ClientBase ui, GameClient connection, AbstractRoomHandler controler, Session parent, String tag, Boolean tableLimitNotApplicable) {
		super(ui, connection, controler, parent, tag, tableLimitNotApplicable);
	}
}
