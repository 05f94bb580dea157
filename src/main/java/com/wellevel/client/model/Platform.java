package com.wellevel.client.model;

/**
 * getServerAddress in LOCAL mode handles all four; others throw there.
 */
public enum Platform {
    JAVA_DESKTOP,
    JAVA_APPLET,
    ANDROID,
    BLACKBERRY
}
