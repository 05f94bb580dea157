/*
 * Play-room list panel for the OXO game type: it reports ServiceType.OXO and the "oxo" icon, and
 * passes its constructor arguments unchanged to PlayroomListPanelBase.
 */
package com.wellevel.client.app.games.oxo;

import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;

public class OxoGame extends PlayroomListPanelBase
{
	@Override
	protected ServiceType getGameType()
	{
		return ServiceType.OXO;
	}
	
	@Override
	protected DataPoint getIcon()
	{
		return uiFactory.createIcon("oxo");
	}
	
	public OxoGame(ClientBase clientBase, GameClient client, AbstractRoomHandler controller, Session form, String roomId, Boolean sitOut)
	{
		super(clientBase, client, controller, form, roomId, sitOut);
	}
}
