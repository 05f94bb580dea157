/*
 * Builds or wraps a remote debug packet: the no-argument constructor starts one for the
 * REMOTEDEBUG service, then setMode and setMessage append a mode and a text in the order they are
 * called.
 */
package com.wellevel.client.events;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

public class DebugEvent extends RoomPacket {

    public DebugEvent(NetMessage message) {
        super(message);
    }

    public DebugEvent() {
        super(ServiceType.REMOTEDEBUG);
    }

    public void setMode(ClientMode mode) {
        addEnum(mode);
    }

    public void setMessage(String message) {
        addString(message);
    }

}
