/*
 * Names the eight room requests, from listing rooms to deleting one.
 */
package com.wellevel.room.event;

public enum RoomCommand {
    GET_ROOMS_LIST,
    JOIN_ROOM,
    LEAVE_ROOM,
    SEND_ROOM_MESSAGE,
    SEND_ROOM_MESSAGE_AUTO_TRANSLATED,
    INVITE_IN_ROOM,
    KICK_FROM_ROOM,
    DELETE_ROOM,
}
