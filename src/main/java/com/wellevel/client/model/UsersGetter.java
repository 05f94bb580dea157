/*
 * Reads one element of RoomPacket.readUsers through readStrings, so the result is a collection of
 * string collections.
 */
package com.wellevel.client.model;

import com.wellevel.net.client.NetValueReader;

import java.util.Collection;

class UsersGetter implements NetValueReader {
    final RoomPacket packet;

    UsersGetter(RoomPacket packet) {
        this.packet = packet;
    }

    public Collection<String> getUsers() {
        return packet.readStrings();
    }

    @Override
    public Object readValue() {
        return getUsers();
    }
}
