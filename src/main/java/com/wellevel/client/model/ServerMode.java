package com.wellevel.client.model;

/**
 * LOCAL makes AppConfig.getServerAddress2 choose a host per platform.
 */
public enum ServerMode {
    LOCAL,
    ONLINE
}
