/*
 * Lets readRoomUsers decode each element with RoomStatePacket.readRoomUser, so an element is null
 * when its own null marker is set.
 */
package com.wellevel.room.event;

import com.wellevel.net.client.NetValueReader;

class RoomUserSupplier implements NetValueReader {
    final RoomStatePacket packet;

    RoomUserSupplier(RoomStatePacket packet) {
        this.packet = packet;
    }

    public RoomUser getRoomUser() {
        return packet.readRoomUser();
    }

    @Override
    public Object readValue() {
        return getRoomUser();
    }
}
