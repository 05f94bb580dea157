/*
 * Callback contract for room traffic: two connection hooks and one method per room event, each
 * carrying the session it came from. RoomBase implements the room events and leaves the two
 * connection hooks to its subclasses.
 */
package com.wellevel.chat.room;

import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.JoinError;
import com.wellevel.room.event.RoomActionError;
import com.wellevel.room.event.RoomError;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.room.event.RoomUsersList;
import com.wellevel.room.event.UserStatus;

import java.util.Collection;

/**
 * Receives what AbstractRoomHandler decodes: connection changes and one call per room event.
 */
public interface RoomDelegate {
    void onConnect(Session s);

    void onDisconnect(Session s);

    /**
     * page is the page the list belongs to. RoomBase passes it, with the list, to that session's
     * rooms panel.
     */
    void onRoomsListReceived(Session s, Integer page, RoomUsersList rooms);

    void onRoomJoined(Session s, String roomName, Boolean isHost);

    void onRoomJoinedDeny(Session s, String roomName, RoomError error);

    void onRoomUsersListReceived(Session s, String roomName, Collection users);

    void onRoomUserJoined(Session s, String roomName, RoomUserStatus user);

    void onRoomUserLeft(Session s, String roomName, UserProfile user);

    void onRoomUserNewHost(Session s, String roomName, RoomUserStatus user);

    void onRoomNewHost(Session s, String roomName);

    void onRoomMsgReceived(Session s, String roomName, UserProfile user, String text);

    /**
     * Carries a ChatPhrase rather than free text.
     */
    void onRoomMsgAutoTranslatedReceived(Session s, String roomName, UserProfile user, ChatPhrase phrase);

    /**
     * The visibility of mode is used for the join when the invitation is accepted in RoomBase.
     */
    void onRoomInvited(Session s, UserProfile user, String roomName, UserStatus mode);

    void onRoomInviteError(Session s, String roomName, JoinError error);

    void onRoomKicked(Session s, String roomName, String kicker);

    void onRoomKickDeny(Session s, String roomName, String user, RoomActionError error);
}
