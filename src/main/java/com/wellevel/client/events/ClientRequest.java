package com.wellevel.client.events;

import com.wellevel.client.model.LobbyListener;

/**
 * Marker interface for requests; it declares no methods of its own.
 */
public interface ClientRequest extends LobbyListener {

}
