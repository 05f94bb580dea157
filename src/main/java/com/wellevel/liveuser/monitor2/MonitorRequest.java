/*
 * Serializable pair of a UserProfile and a Boolean flag, built by MonitorCommand.randomOffset from
 * a room-info read followed by a boolean read. Both values are set once and only exposed through
 * getters.
 */
package com.wellevel.liveuser.monitor2;

import com.wellevel.client.model.UserProfile;
import java.io.Serializable;

public class MonitorRequest implements Serializable {
    private UserProfile liveUser;
	private Boolean registered;
	
	public MonitorRequest(UserProfile liveUser, Boolean registered) {
		this.liveUser = liveUser;
		this.registered = registered;
	}

	public UserProfile getLiveUser() {
		return liveUser;
	}

	public Boolean getRegistered() {
		return registered;
	}
}
