/*
 * Lists join failure reasons, each about the named user's state.
 */
package com.wellevel.room.event;

public enum JoinError {
    NICKNAME_DOES_NOT_EXIST,
    USER_IS_OFFLINE,
    USER_IS_ALREADY_IN_THE_ROOM,
    USER_HAS_AN_OLD_VERSION_OF_THE_PROGRAM
}
