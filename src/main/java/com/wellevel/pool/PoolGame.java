/*
 * Pool entry of the playroom list: it supplies the pool icon and service type and passes every
 * constructor argument to PlayroomListPanelBase.
 */
package com.wellevel.pool;

import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class PoolGame extends PlayroomListPanelBase {
	
	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("pool");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.POOL;
	}

	/**
	 * PoolLobby.gameFor builds this with createFirst set to false.
	 */
	public PoolGame(ClientBase uiFactory, GameClient gameSession,
			AbstractRoomHandler lobby, Session screen, String formName, Boolean createFirst) {
		super(uiFactory, gameSession, lobby, screen, formName, createFirst);
	}

}
