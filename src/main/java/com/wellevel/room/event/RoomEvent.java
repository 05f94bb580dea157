/*
 * Names room notifications, grouped as list and membership updates, joins and host changes, then
 * messages, invites and kicks.
 */
package com.wellevel.room.event;

public enum RoomEvent {
    ON_ROOMS_LIST_RECEIVED,
    ON_ROOM_USERS_LIST_RECEIVED,
    ON_ROOM_USER_JOINED,
    ON_ROOM_USER_LEFT,

    ON_ROOM_JOINED,
    ON_ROOM_JOINED_DENY,
    ON_ROOM_USER_NEW_HOST,
    ON_ROOM_NEW_HOST,

    ON_ROOM_MSG_RECEIVED,
    ON_ROOM_MSG_AUTO_TRANSLATED_RECEIVED,
    ON_ROOM_INVITED,
    ON_ROOM_INVITE_ERROR,
    ON_ROOM_KICKED,
    ON_ROOM_KICK_DENY
}
