/*
 * Bocce room list panel that supplies the "bocce" icon and the BOCCE game type. The shared base
 * panel does all remaining work with the values the constructor passes through.
 */
package com.wellevel.bocce;

import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class BocceRoomScreen extends PlayroomListPanelBase {

	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("bocce");
	}

	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOCCE;
	}

	public BocceRoomScreen(ClientBase uiFactory,GameClient parent,AbstractRoomHandler controller,Session initializer, String formName,Boolean createOptionVisible) {
		super( uiFactory,parent,controller,initializer,formName,createOptionVisible);
	}
}
