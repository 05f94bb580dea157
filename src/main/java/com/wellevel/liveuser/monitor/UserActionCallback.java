/*
 * UserMenuBuilder calls this with a label's user in place of building its context menu.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.client.model.UserProfile;

public interface UserActionCallback
{
    void onUserSelected( UserProfile user );
}
