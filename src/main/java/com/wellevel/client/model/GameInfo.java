/*
 * Holds one game's service type, its translated name and its page name, as built by
 * AppConfig.getGameInfos.
 */
package com.wellevel.client.model;

public class GameInfo {

    public ServiceType gameType;
    public String resourceKey;
    public String pageName;

    public GameInfo(ServiceType gameType, String resourceKey, String pageName) {
        this.gameType = gameType;
        this.resourceKey = resourceKey;
        this.pageName = pageName;
    }
}
