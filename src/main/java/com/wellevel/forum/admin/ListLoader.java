/*
 * Callback the moderation list uses to fetch a page for a session, page number and selected
 * filter, where null is the "*" entry.
 */
package com.wellevel.forum.admin;

import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.common.session.Session;

public interface ListLoader {
    void load(Session forum, Integer page, ClosedChatroom filter);
}
