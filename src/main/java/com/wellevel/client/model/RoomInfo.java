package com.wellevel.client.model;

/**
 * One app of the platform, as AppConfig.getRoomInfos lists them; code is the app code a client
 * sends at connect.
 */
public class RoomInfo {

    public ServiceType serviceType;
    public String code;
    public String pageName;
    public String webName;
    public String title;
    public String appIdKey;

    public RoomInfo(ServiceType serviceType, String code, String pageName, String webName, String title, String appIdKey) {
        this.serviceType = serviceType;
        this.code = code;
        this.pageName = pageName;
        this.webName = webName;
        this.title = title;
        this.appIdKey = appIdKey;
    }
}
