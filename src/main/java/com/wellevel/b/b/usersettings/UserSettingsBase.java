/*
 * Base interface for user settings types, extending LobbyListener with no members.
 */
package com.wellevel.b.b.usersettings;

import com.wellevel.client.model.LobbyListener;

public interface UserSettingsBase extends LobbyListener {
}
