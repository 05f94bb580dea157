/*
 * Eight application event constants covering start-up, registration, login, logout and
 * ON_TOS_RECEIVED.
 */
package com.wellevel.client.login;

public enum AppEvent {
    START_APP,
    REGISTER_OK,
    LOGIN_OK,
    LOGIN_ERROR,
    LOGOUT_OK,
    FORCE_LOGOUT,
    REGISTER_ERROR,
    ON_TOS_RECEIVED
}
