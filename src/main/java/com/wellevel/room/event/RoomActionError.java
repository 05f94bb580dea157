/*
 * Lists reasons a room action is denied, such as kicking a moderator.
 */
package com.wellevel.room.event;

public enum RoomActionError {
    PLAYING_RATED_GAME,
    CANT_KICK_MODERATOR
}
