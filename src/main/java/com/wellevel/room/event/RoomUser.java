/*
 * Holds one room member as RoomStatePacket.readRoomUser decodes it: nickname, user profile, join
 * date, position and visibility status. A static helper removes the prefix marked off by
 * RoomListener.SEPARATOR.
 */
package com.wellevel.room.event;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Date;

public class RoomUser implements Serializable {

    // Strip the user prefix from the user nickname
    public static String stripPrefix(String user) {
        // Everything after the first separator is kept, so "x\0bob" gives "bob"; with no separator
        // indexOf is -1 and the whole string returns; a null user throws.
        return user.substring(user.indexOf(RoomListener.SEPARATOR) + 1);
    }

    private String nickname;
    private UserProfile room;
    private Date joinDate;
    private Integer position;
    private UserStatus status;

    public RoomUser(String nickname, UserProfile room, Date joinDate,
                    Integer position, UserStatus status) {
        this.nickname = nickname;
        this.room = room;
        this.joinDate = joinDate;
        this.position = position;
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public UserProfile getRoom() {
        return room;
    }

    public Integer getPosition() {
        return position;
    }

    public UserStatus getStatus() {
        return status;
    }
}
