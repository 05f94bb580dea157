/*
 * Defers a moderator nomination: when executed, it passes the stored session, profile and level to
 * the owner's client, along with the id pair computed from the owner's base. The owner's client
 * and base are read only in execute(), so they must be set by then.
 */
package com.wellevel.moderation;

import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ModeratorLevel;
import com.wellevel.common.session.Session;

/**
 * Confirmation task for a nomination. The own id pair is read when it runs.
 */
class NominateTask implements Task {

	final ModerationEventHandler owner;
	final Session session;
	final UserProfile profile;
	final ModeratorLevel level;

	NominateTask(ModerationEventHandler parent, Session session, UserProfile profile, ModeratorLevel level) {
		this.owner = parent;
		this.session = session;
		this.profile = profile;
		this.level = level;
	}

	@Override
	public void execute() {
		this.owner.client.nominateModerator(this.session,
				ModerationEventHandler.getModerationIdPair(this.owner.base), this.profile, this.level);
	}

}
