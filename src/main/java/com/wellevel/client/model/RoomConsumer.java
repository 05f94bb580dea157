package com.wellevel.client.model;

import com.wellevel.net.client.NetValueWriter;

/**
 * Writer side for addCollection. Each element must be an Attribute, or the cast fails.
 */
class RoomConsumer implements NetValueWriter {
    final RoomPacket packet;

    RoomConsumer(RoomPacket packet) {
        this.packet = packet;
    }

    public void writeUser(Attribute data) {
        packet.writeUser(data);
    }

    @Override
    public void writeValue(Object value) {
        writeUser((Attribute) value);
    }
}
