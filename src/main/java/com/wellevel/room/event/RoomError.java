/*
 * Lists room errors: the room became private or is full.
 */
package com.wellevel.room.event;

public enum RoomError {
    ROOM_IS_NOW_PRIVATE,
    ROOM_IS_FULL
}
