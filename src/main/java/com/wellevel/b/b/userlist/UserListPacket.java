/*
 * Reads user list data from a RoomPacket. randomOffset reads one entry as a null marker, a profile
 * and then a date, returning null when the marker says so. popValue reads a collection of such
 * entries through UserListEntryProvider, so an element of that collection can be null.
 */
package com.wellevel.b.b.userlist;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;

import java.util.Collection;

public class UserListPacket extends RoomPacket {

	public UserListPacket(NetMessage message) {
		super(message);
	}

    public UserListPacket() {
        super(ServiceType.USERLIST);
    }

	public UserListEntry randomOffset() {
		return readNullMarker() ?
				null : new UserListEntry(readRoomInfo(), readDate());
	}

	public Collection popValue() {
		return (readCollection(new UserListEntryProvider(this)));
	}
}
