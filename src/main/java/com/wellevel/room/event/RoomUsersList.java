/*
 * Pairs a count with room users; readRoomUsersList reads the count first, as its own field, not
 * the collection's size.
 */
package com.wellevel.room.event;

import java.io.Serializable;
import java.util.Collection;

public class RoomUsersList implements Serializable {
    private Integer count;
    private Collection<RoomUser> users;

    public RoomUsersList(Integer count, Collection<RoomUser> users) {
        this.count = count;
        this.users = users;
    }

    public Integer getCount() {
        return count;
    }

    public Collection<RoomUser> getUsers() {
        return users;
    }
}
