/*
 * Adapts RoomPacket.readMessage to NetValueReader, so RoomPacket.readMessages can read a
 * collection whose elements are each a ClosedChatroom or null.
 */
package com.wellevel.client.model;

import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.net.client.NetValueReader;

class MessageGetter implements NetValueReader {
    final RoomPacket packet;

    MessageGetter(RoomPacket packet) {
        this.packet = packet;
    }

    public ClosedChatroom getMessage() {
        return packet.readMessage();
    }

    @Override
    public Object readValue() {
        return getMessage();
    }
}
