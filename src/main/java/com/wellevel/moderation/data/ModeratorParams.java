/*
 * Serializable value of a date, two UserProfiles, an Integer level and a text, all fixed at
 * construction. ModeratorClient.getModeratorParams reads them in constructor order, and
 * ModeratorParamsLoader repeats that read for each element of getModeratorParamsList.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;
import java.io.Serializable;
import java.util.Date;

public class ModeratorParams implements Serializable {
    private Date date;
    private UserProfile moderator;
    private UserProfile target;
    private Integer level;
    private String text;
    
    /**
     * moderator and target share a type, so swapping them at a call site still compiles.
     */
    public ModeratorParams(Date date, UserProfile moderator, UserProfile target,
            Integer level, String text) {
        this.date = date;
        this.moderator = moderator;
        this.target = target;
        this.level = level;
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public UserProfile getModerator() {
        return moderator;
    }

    public UserProfile getTarget() {
        return target;
    }

    public Integer getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

}
