/*
 * Adds nothing to LobbyListener; serves as a separate listener type.
 */
package com.wellevel.room.event;

import com.wellevel.client.model.LobbyListener;

public interface RoomCallbacks extends LobbyListener {
}
