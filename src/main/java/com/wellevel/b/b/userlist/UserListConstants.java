/*
 * Holds MAX_USERLIST_ENTRIES, set to 100, as a constant on an interface.
 */
package com.wellevel.b.b.userlist;

import com.wellevel.client.model.LobbyListener;

public interface UserListConstants extends LobbyListener {

    Integer MAX_USERLIST_ENTRIES = 100;

}
