/*
 * Holds one crush entry as CrushPacket.readCrushDate decodes it: an id, then a date, then a user
 * profile, which is null when its own marker is set.
 */
package com.wellevel.crush.protocol;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Date;

public class CrushDate implements Serializable {
    private Long id;
    private Date date;
    private UserProfile user;

    public CrushDate(Long id, Date date, UserProfile user) {
        this.id = id;
        this.date = date;
        this.user = user;
    }

    public Date getDate() {
        return date;
    }

    public UserProfile getUser() {
        return user;
    }
}
