package com.wellevel.liveuser.monitor2;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

/**
 * Packet of the live-user service; reads {@link MonitorRequest} values.
 * @see NetMessage
 * @see RoomPacket
 */
public class MonitorCommand extends RoomPacket {

    public MonitorCommand(NetMessage netMessage) {
        super(netMessage);
    }

    /**
     * Creates an outgoing packet tagged with the LIVEUSER service type.
     */
    public MonitorCommand() {
        super(ServiceType.LIVEUSER);
    }

    /**
     * When the null marker is set, no further fields are consumed and null is returned.
     */
    public MonitorRequest randomOffset() {
        if (readNullMarker()) {
            return null;
        } else {
            // Java evaluates arguments left to right, so the profile is read before the flag,
            // matching the wire order.
            return new MonitorRequest(readRoomInfo(), readBoolean());
        }
    }

}
