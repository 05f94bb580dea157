package com.wellevel.client.model;

/**
 * LOCAL makes AppConfig.getServerAddress choose a host per platform.
 */
public enum ServerMode {
    LOCAL,
    ONLINE
}
