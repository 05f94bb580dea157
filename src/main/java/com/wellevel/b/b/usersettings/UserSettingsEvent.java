/*
 * Event kinds for received user settings: accept setting or boolean field.
 */
package com.wellevel.b.b.usersettings;

public enum UserSettingsEvent {
	ON_USER_SETTINGS_ACCEPT_RECEIVED,
	ON_USER_SETTINGS_FIELD_BOOLEAN_RECEIVED
}
