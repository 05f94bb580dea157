/*
 * Empty interface that only extends LobbyListener and declares no members of its own.
 */
package com.wellevel.liveuser.monitor2;

import com.wellevel.client.model.LobbyListener;

public interface LiveUserListener extends LobbyListener {

}
