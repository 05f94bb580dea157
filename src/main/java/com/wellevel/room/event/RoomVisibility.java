/*
 * Visibility held by UserStatus and written with addEnum: private or public.
 */
package com.wellevel.room.event;

public enum RoomVisibility {
    PRIVATE,
    PUBLIC,
}
