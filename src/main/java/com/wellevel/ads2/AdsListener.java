/*
 * Declares no members, so it carries only the LobbyListener contract.
 */
package com.wellevel.ads2;

import com.wellevel.client.model.LobbyListener;

public interface AdsListener extends LobbyListener
{
}
