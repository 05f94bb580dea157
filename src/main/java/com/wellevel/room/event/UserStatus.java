/*
 * Wraps a RoomVisibility; RoomStatePacket writes it as a null marker plus one enum value.
 */
package com.wellevel.room.event;

import java.io.Serializable;

public class UserStatus implements Serializable {
    private RoomVisibility visibility;

    public UserStatus(RoomVisibility visibility) {
        this.visibility = visibility;
    }

    public RoomVisibility getVisibility() {
        return visibility;
    }
}
