/*
 * MAX_ATTEMPTS is implicitly public static final and equals 3; nothing else is added to
 * LobbyListener.
 */
package com.wellevel.profile.dto;

import com.wellevel.client.model.LobbyListener;

public interface ProfileConstants extends LobbyListener {
	Integer MAX_ATTEMPTS = 3;
}
