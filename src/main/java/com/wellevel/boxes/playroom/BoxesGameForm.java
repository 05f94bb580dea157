/*
 * Supplies the boxes-specific parts of a playroom list panel: the "boxes" icon and the BOXES
 * service type, with everything else left to PlayroomListPanelBase.
 */
package com.wellevel.boxes.playroom;

import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class BoxesGameForm extends PlayroomListPanelBase {
	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("boxes");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOXES;
	}

	/**
	 * All arguments pass unchanged to the base panel; BoxesLobbyForm passes open as false.
	 */
	public BoxesGameForm(ClientBase uiFactory, GameClient gameClient, AbstractRoomHandler uiController, Session session, String name, Boolean open) {
		super(uiFactory, gameClient, uiController, session, name, open);
	}
}
