/*
 * Immutable value of a date, a moderator profile and a message, read by ModeratorClient.getWarning
 * in that order and collected through WarningLoader into a WarningList. Unlike WarningList, it
 * does not implement Serializable.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;
import java.util.Date;

public class Warning {
    private Date date;
    private UserProfile moderator;
    private String message;
    
    public Warning(Date date, UserProfile moderator, String message) {
        this.date = date;
        this.moderator = moderator;
        this.message = message;
    }

    public Date getDate() {
        return date;
    }

    public UserProfile getModerator() {
        return moderator;
    }

    public String getMessage() {
        return message;
    }
}
