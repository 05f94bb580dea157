/*
 * Decodes crush payloads on top of RoomPacket's encoding. The no-argument constructor starts an
 * outgoing packet for ServiceType.CRUSH, while the NetMessage constructor wraps a received one.
 * Each reader checks a null marker first, then reads fields in a fixed order; readCrushList reads
 * its count before the entry collection, whose elements CrushSupplier reads through readCrushDate.
 */
package com.wellevel.crush.protocol;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class CrushPacket extends RoomPacket {
    public CrushPacket(NetMessage packet) {
        super(packet);
    }

    public CrushPacket() {
        super(ServiceType.CRUSH);
    }

    public CrushParams readCrushParams() {
        if (readNullMarker()) return null;
        return new CrushParams(
                readBoolean(),
                readInteger(),
                readInteger());
    }

    public CrushDate readCrushDate() {
        if (readNullMarker()) return null;
        return new CrushDate(
                readLong(),
                readDate(),
                readRoomInfo());
    }

    public Collection<CrushDate> readCrushes() {
        return readCollection(new CrushSupplier(this));
    }

    public CrushList readCrushList() {
        if (readNullMarker()) return null;
        return new CrushList(
                readInteger(),
                readCrushes());
    }
}
