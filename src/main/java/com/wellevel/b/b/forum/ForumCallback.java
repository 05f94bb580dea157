/*
 * Marks forum callback types by extending LobbyListener and adding no members.
 */
package com.wellevel.b.b.forum;

import com.wellevel.client.model.LobbyListener;

public interface ForumCallback extends LobbyListener {

}
