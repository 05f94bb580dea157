/*
 * Carries the six values that AccountPacket.writeLogin writes, in the same order as the
 * constructor parameters. Each field is set once in the constructor and exposed only through
 * getters, so the record's own methods never change it.
 */
package com.wellevel.client.login;

import com.wellevel.client.model.Platform;
import com.wellevel.i18n.Language;

public class LoginRecord {

    private String title;
    private Platform type;
    private String owner;
    private String slug;
    private Language status;
    private Long timestamp;

    public LoginRecord(String title, Platform type, String owner, String slug, Language status, Long timestamp) {
        this.title = title;
        this.type = type;
        this.owner = owner;
        this.slug = slug;
        this.status = status;
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public Platform getType() {
        return type;
    }

    public String getOwner() {
        return owner;
    }

    public String getSlug() {
        return slug;
    }

    public Language getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

}
