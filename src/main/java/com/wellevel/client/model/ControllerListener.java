package com.wellevel.client.model;

/**
 * A module controller: gives the form that receives its callbacks.
 */
public interface ControllerListener {
    LobbyListener getLobbyListener();
}
