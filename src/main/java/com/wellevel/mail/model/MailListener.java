/*
 * Adds no methods to LobbyListener; it only gives mail listeners their own type.
 */
package com.wellevel.mail.model;

import com.wellevel.client.model.LobbyListener;

public interface MailListener extends LobbyListener {
}
