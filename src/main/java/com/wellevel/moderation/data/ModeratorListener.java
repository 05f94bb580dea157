/*
 * Empty interface extending LobbyListener, with no members of its own.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.LobbyListener;

public interface ModeratorListener extends LobbyListener {
    
}
