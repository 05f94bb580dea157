/*
 * Contract ModerationPanel uses to request one page of moderations for a session, optionally
 * narrowed by a closed chatroom filter.
 */
package com.wellevel.moderation;

import com.wellevel.common.session.Session;
import com.wellevel.moderation.data.ClosedChatroom;

public interface ModerationListLoader {

	public void loadModerations(Session target, Integer pageNumber, ClosedChatroom filter);
	
}
