/*
 * Checkers entry in the playroom list, giving the shared list-panel base the checkers icon and
 * service type.
 */
package com.wellevel.checkers;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.GameClient;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class CheckersGameEntry extends PlayroomListPanelBase {

	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("checkers");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.CHECKERS;
	}

	/**
	 * All arguments are passed unchanged to the base constructor.
	 */
	public CheckersGameEntry(ClientBase context, GameClient session, AbstractRoomHandler controller, Session entryForm,
			String formId, Boolean resizeExisting) {
		super(context, session, controller, entryForm, formId, resizeExisting);
	}

}
