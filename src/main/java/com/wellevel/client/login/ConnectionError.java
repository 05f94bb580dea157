package com.wellevel.client.login;

/**
 * Ways a login can fail.
 */
public enum ConnectionError {
    LOGIN_ERROR, 
    SERVER_IS_FULL, 
    DOUBLE_CONNECTION_RETRY
}
