/*
 * Moderation list loader that forwards each load request to the profile messenger, adding the
 * owner form's profile data to the session, action and chatroom it receives.
 */
package com.wellevel.profile.location;

import com.wellevel.moderation.ModerationListLoader;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.common.session.Session;

class ResultForwarder implements ModerationListLoader {
	
	// VARIABLE DECLARATIONS
	final ProfileEditForm owner;

	// CONSTRUCTOR
	ResultForwarder(final ProfileEditForm owner) {
		this.owner = owner;
	}
	
	@Override
	public void loadModerations(Session profile, Integer action, ClosedChatroom chatroom) {
		
		// request moderations
		owner.context.getProfileMessenger().requestModerationsList(profile, owner.profileData, action, chatroom);
		
	}
	
}
