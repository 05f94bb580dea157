/*
 * Defines callbacks that each take a session and a string prefix plus the payload of one room
 * notification. SEPARATOR, the char 0, marks the end of a prefix inside a nickname, and
 * RoomUser.stripPrefix drops everything up to its first occurrence. MAX_ROOM_USERS holds 50; both
 * constants are implicitly public, static and final.
 */
package com.wellevel.room.event;

import com.wellevel.common.session.Session;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;

import java.util.Collection;

public interface RoomListener extends LobbyListener {
    Character SEPARATOR = (char) 0;
    Integer MAX_ROOM_USERS = 50;

    public void notifyUser(Session session, String prefix, UserProfile userInfo);

    public void notifyUserPhrase(Session session, String prefix, UserProfile roomInfo, ChatPhrase phrase);

    public void notifyUserMessage(Session session, String prefix, UserProfile roomInfo, String message);

    public void notifyUserStatus(Session session, String prefix, RoomUserStatus roomUserStatus);

    public void notifyFlag(Session session, String prefix, Boolean flag);

    public void notifyText(Session session, String prefix, String str);

    public void notifyUsers(Session session, String prefix, Collection<RoomUser> roomUsers);

    public void notifyRoom(Session session, String prefix);

    public void notifyRoomStatus(Session session, String prefix, RoomUserStatus status);
}
