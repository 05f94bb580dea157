/*
 * Lets readCollection read each user list entry by calling UserListPacket.randomOffset on the
 * packet it was given.
 */
package com.wellevel.b.b.userlist;

import com.wellevel.net.client.NetValueReader;

class UserListEntryProvider implements NetValueReader {
    final UserListPacket packet;

    UserListEntryProvider(final UserListPacket packet) {
        this.packet = packet;
    }

    @Override
    public Object readValue() {
        return (getEntry());
    }

    public UserListEntry getEntry() {
        return (this.packet.randomOffset());
    }
}
