/*
 * Lets readStatuses decode each element with RoomStatePacket.readRoomUserStatus, so an element is
 * null when its own null marker is set.
 */
package com.wellevel.room.event;

import com.wellevel.net.client.NetValueReader;

class StatusSupplier implements NetValueReader {
    final RoomStatePacket packet;

    StatusSupplier(RoomStatePacket packet) {
        this.packet = packet;
    }

    public RoomUserStatus getRoomUserStatus() {
        return packet.readRoomUserStatus();
    }

    @Override
    public Object readValue() {
        return getRoomUserStatus();
    }
}
