/*
 * Adds no methods to LobbyListener; it only gives private chat listeners their own type.
 */
package com.wellevel.chat.model;

import com.wellevel.client.model.LobbyListener;

public interface PrivateChatListener extends LobbyListener {
}
