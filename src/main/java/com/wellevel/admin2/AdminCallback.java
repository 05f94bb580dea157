/*
 * Adds no members, so it carries only the LobbyListener contract.
 */
package com.wellevel.admin2;

import com.wellevel.client.model.LobbyListener;

public interface AdminCallback extends LobbyListener
{
}
