package com.wellevel.client.model;

import com.wellevel.net.client.NetValueReader;

/**
 * Reads one Attribute per element through readUser, the inverse of RoomConsumer.
 */
class RoomGetter implements NetValueReader {
    final RoomPacket packet;

    RoomGetter(RoomPacket packet) {
        this.packet = packet;
    }

    public Attribute getUser() {
        return packet.readUser();
    }

    @Override
    public Object readValue() {
        return getUser();
    }
}
