package com.wellevel.client.events;

import com.wellevel.client.model.LobbyListener;

/**
 * Marker interface for responses; it declares no methods of its own.
 */
public interface ServerResponse extends LobbyListener {

}
