/*
 * RoomPacket for the PRIVCHAT service: one constructor builds it from an existing NetMessage, the
 * other starts a new packet tagged with that service type.
 */
package com.wellevel.chat.model;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

public class PrivateChatRequest extends RoomPacket {
	public PrivateChatRequest(NetMessage netMessage) {
		super(netMessage);
	}

	public PrivateChatRequest() {
		super(ServiceType.PRIVCHAT);
	}
}
