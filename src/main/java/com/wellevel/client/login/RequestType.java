/*
 * Seven request kinds, including both an old and a current start-app request.
 */
package com.wellevel.client.login;

public enum RequestType {
    ASK_START_APP_OLD,
    LOGOUT,
    GRACIOUS_QUIT,
    REGISTER,
    LOGIN,
    GET_TOS,
    ASK_START_APP
}
