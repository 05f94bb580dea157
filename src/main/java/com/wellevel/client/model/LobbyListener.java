package com.wellevel.client.model;

/**
 * Marker of the callback interfaces that a module's form implements.
 */
public interface LobbyListener {
}
