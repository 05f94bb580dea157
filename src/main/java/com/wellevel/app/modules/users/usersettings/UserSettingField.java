package com.wellevel.app.modules.users.usersettings;

import com.wellevel.b.b.usersettings.UserSetting;

/**
 * One boolean user setting as GameClient hands it to the parts that read it. The form is asked on
 * every read, so a change shows at the next one.
 */
public class UserSettingField {

	private UserSettingsForm form;
	private UserSetting setting;

	public UserSettingField(UserSettingsForm form, UserSetting setting) {
		this.form = form;
		this.setting = setting;
	}

	public Boolean isEnabled() {
		return form.isOn(setting);
	}

	/**
	 * The chat panel reads CHAT_BG_BLACK as the host theme being dark.
	 */
	public Boolean isDark() {
		return form.isOn(setting);
	}
}
