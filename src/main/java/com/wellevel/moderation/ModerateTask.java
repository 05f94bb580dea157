/*
 * Holds every argument of one moderation and, when the confirmation runs execute, passes them to
 * the owner's ModerationClient together with the id pair from the settings. ModerationEventHandler
 * creates it for a repeat-moderation warning with flag true and for a flagged picture with flag
 * false.
 */
package com.wellevel.moderation;

import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.common.session.Session;

/**
 * Confirmation task that sends one moderation. The own id pair is read when it runs.
 */
class ModerateTask implements Task {

	/**
	 * Supplies both the client that sends and the base whose settings hold the id pair.
	 */
	final ModerationEventHandler owner;
	final Session session;
	final UserProfile profile;
	final ModerationAction action;
	final BanDuration duration;
	final ModerationReason reason;
	/**
	 * For a flagged picture, the picture bytes.
	 */
	final byte[] data;
	final Boolean flag;

	ModerateTask(ModerationEventHandler parent, Session session, UserProfile profile, ModerationAction action,
			BanDuration duration, ModerationReason reason, byte[] data, Boolean flag) {
		this.owner = parent;
		this.session = session;
		this.profile = profile;
		this.action = action;
		this.duration = duration;
		this.reason = reason;
		this.data = data;
		this.flag = flag;
	}

	@Override
	public void execute() {
		// After disconnect has cleared the settings entry, the id pair passed here is null.
		this.owner.client.moderate(this.session, ModerationEventHandler.getModerationIdPair(this.owner.base),
				this.profile, this.action, this.duration, this.reason, this.data, this.flag);
	}

}
