/*
 * Declares no members, so any implementer takes on just the LobbyListener contract.
 */
package com.wellevel.admin2;

import com.wellevel.client.model.LobbyListener;

public interface AdminEventListener extends LobbyListener
{
}
