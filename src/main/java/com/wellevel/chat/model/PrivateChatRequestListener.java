/*
 * Adds no methods to LobbyListener; it only gives private chat request listeners their own type.
 */
package com.wellevel.chat.model;

import com.wellevel.client.model.LobbyListener;

public interface PrivateChatRequestListener extends LobbyListener {

}
