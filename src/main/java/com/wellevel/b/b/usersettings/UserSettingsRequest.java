/*
 * Request kinds for user settings: set accept, get a field, set a boolean field.
 */
package com.wellevel.b.b.usersettings;

public enum UserSettingsRequest {

    SET_USER_SETTINGS_ACCEPT,
    GET_USER_SETTINGS_FIELD,
    SET_USER_SETTINGS_FIELD_BOOLEAN
    
}
