/*
 * Lets readCrushes decode each element with CrushPacket.readCrushDate, so an element is null when
 * its own null marker is set.
 */
package com.wellevel.crush.protocol;

import com.wellevel.net.client.NetValueReader;

class CrushSupplier implements NetValueReader {
    final CrushPacket packet;

    CrushSupplier(CrushPacket packet) {
        this.packet = packet;
    }

    public CrushDate getCrushDate() {
        return packet.readCrushDate();
    }

    @Override
    public Object readValue() {
        return getCrushDate();
    }
}
