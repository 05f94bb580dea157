package com.wellevel.b.b.chat;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ServiceType;
import com.wellevel.room.event.RoomStatePacket;

/**
 Packet for the chat service, based on {@link RoomStatePacket}.
 */
public class ChatMessagePacket extends RoomStatePacket {

    /**
     Construct packet for reading data.
     */
    public ChatMessagePacket(final NetMessage message) {
        super(message);
    }

    /**
     Construct packet for writing data.
     */
    public ChatMessagePacket(final Boolean roomResend) {
        // roomResend is passed on unchanged, and packets built here always carry the CHAT service
        // type.
        super(ServiceType.CHAT, roomResend);
    }

}
