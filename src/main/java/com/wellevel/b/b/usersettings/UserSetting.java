/*
 * User setting keys for sound, bars, screen saver, notifications and chat background.
 */
package com.wellevel.b.b.usersettings;

public enum UserSetting {
	SOUND_FX_ON,
	HIDE_TALK_BAR,
	DISABLE_SCREEN_SAVER,
	HIDE_NOTIFICATION_BAR,
	NOTIFY_CRUSH,
	CHAT_BG_BLACK,
	VIBRATE_WHEN_WINDOW_BLINKS
}
