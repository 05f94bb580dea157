/*
 * Holds a flag, a user profile and a count, read in that order by
 * RoomStatePacket.readRoomUserStatus; only the count can change after construction.
 */
package com.wellevel.room.event;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;

public class RoomUserStatus implements Serializable {
    private Boolean flag;
    private UserProfile user;
    private Integer count;

    public RoomUserStatus(Boolean flag, UserProfile user,
                          Integer count) {
        this.flag = flag;
        this.user = user;
        this.count = count;
    }

    public Boolean getFlag() {
        return flag;
    }

    public UserProfile getUser() {
        return user;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Looks only at the user, so statuses differing in flag or count are equal when user.equals
     * accepts the other's user; null gives false, and a non-RoomUserStatus argument throws
     * ClassCastException.
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            RoomUserStatus o = (RoomUserStatus) obj;
            if (user != null) {
                result = user.equals(o.getUser());
            } else {
                result = o.getUser() == null;
            }
        }
        return result;
    }
}
