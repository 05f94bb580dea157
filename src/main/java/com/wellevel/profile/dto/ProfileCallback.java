/*
 * Declares no members beyond those inherited from LobbyListener.
 */
package com.wellevel.profile.dto;

import com.wellevel.client.model.LobbyListener;

public interface ProfileCallback extends LobbyListener
{
}
