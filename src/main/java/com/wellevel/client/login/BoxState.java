package com.wellevel.client.login;

/**
 * The states a box worker answers with.
 */
enum BoxState {
    FORWARD,
    BACKWARD,
    CENTER
}
