/*
 * Decodes room state payloads on top of RoomPacket: room users, user lists, status entries and
 * visibility. Each reader checks a null marker and nests other marker-prefixed readers, so
 * readRoomUser consumes a nickname, a profile, a date, a position and a UserStatus in that order.
 * Collections use readCollection with RoomUserSupplier or StatusSupplier reading each element.
 */
package com.wellevel.room.event;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public abstract class RoomStatePacket extends RoomPacket {
    public RoomStatePacket(NetMessage packet) {
        super(packet);
    }

    public RoomStatePacket(ServiceType serviceType, Boolean flag) {
        super(serviceType);
        // The flag is written straight after the header, so it is the first body value, ahead of
        // anything a subclass adds.
        addBoolean(flag);
    }

    public RoomUser readRoomUser() {
        if (readNullMarker()) return null;

        return new RoomUser(
                readString(),
                readRoomInfo(),
                readDate(),
                readInteger(),
                readUserStatus());
    }

    public Collection<RoomUser> readRoomUsers() {
        return readCollection(new RoomUserSupplier(this));
    }

    public RoomUsersList readRoomUsersList() {
        if (readNullMarker()) return null;

        Integer count = readInteger();
        Collection<RoomUser> users = readRoomUsers();
        return new RoomUsersList(
                count,
                users);
    }

    public RoomUserStatus readRoomUserStatus() {
        if (readNullMarker()) return null;

        return new RoomUserStatus(
                readBoolean(),
                readRoomInfo(),
                readInteger());
    }

    public Collection<RoomUserStatus> readStatuses() {
        return readCollection(new StatusSupplier(this));
    }

    public void writeUserStatus(UserStatus status) {
        if (!addNullMarker(status)) {
            addEnum(status.getVisibility());
        }
    }

    public UserStatus readUserStatus() {
        if (readNullMarker()) return null;

        return new UserStatus(readEnum(RoomVisibility.class));
    }
}
