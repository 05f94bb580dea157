/*
 * Marker interface for user list types, extending LobbyListener with no members.
 */
package com.wellevel.b.b.userlist;

import com.wellevel.client.model.LobbyListener;

public interface UserListItem extends LobbyListener {

}
