/*
 * Pairs a privacy level with an enabled flag; UserSettingsPacket writes and reads them in that
 * order. Only the flag can change after the value is constructed.
 */
package com.wellevel.b.b.usersettings;

import java.io.Serializable;

public class UserSettingValue implements Serializable {
	private PrivacyLevel level;
	private Boolean enabled;

	public UserSettingValue(PrivacyLevel level, Boolean enabled) {
		this.level = level;
		this.enabled = enabled;

	}

	public PrivacyLevel getLevel() {
		return this.level;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
}
