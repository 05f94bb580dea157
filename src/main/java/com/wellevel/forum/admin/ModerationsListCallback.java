/*
 * Lets the moderation list panel load further pages: each load sends a moderations list request
 * through the owning list's client, using that list's moderation pair with the given key number
 * and filter.
 */
package com.wellevel.forum.admin;

import com.wellevel.common.session.Session;
import com.wellevel.moderation.data.ClosedChatroom;

class ModerationsListCallback implements ListLoader
{
    final ForumModerationsList parent;
    
    ModerationsListCallback(ForumModerationsList parent)
    {
        this.parent = parent;
    }

    @Override
    public void load(Session forum, Integer keyNumber, ClosedChatroom filterValue)
    {
        this.parent.client.getForumRequestSender()
            .sendGetModerationsList(forum, this.parent.currentUser, keyNumber, filterValue);
    }
}
