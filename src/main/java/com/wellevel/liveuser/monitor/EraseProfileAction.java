/*
 * Wraps one erase-profile moderation request as a task. When it executes, it asks the owning
 * UserMenuBuilder's moderation client to erase the given user's profile, using that builder's
 * session and the moderator's id pair.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationIdPair;

class EraseProfileAction implements Task
{

    final UserMenuBuilder outer;
    final ModerationIdPair moderator;
    final UserProfile user;
    
    EraseProfileAction( UserMenuBuilder outer, ModerationIdPair moderator, UserProfile user )
    {
        this.outer = outer;
        this.moderator = moderator;
        this.user = user;
    }

    @Override
    public void execute()
    {
        // UserMenuBuilder.perform builds this task and hands it to uiFactory.setSmileyIcon, so the
        // request is sent when execute runs, not when the task is built. The trailing arguments
        // are passed as null, null, null and false.
        outer.client.getModerationClient().moderate( outer.session, moderator, user,
            ModerationAction.ERASE_PROFILE, null, null, null, false );
    }

}
