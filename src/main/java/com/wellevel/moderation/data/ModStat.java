/*
 * Immutable per-moderator statistics: a name, the moderator's UserProfile and seven Integer
 * counters. ModeratorClient.getModStat reads them from a packet in the constructor's parameter
 * order, and ModStatLoader lets readCollection build many of them for getModStats. The counters
 * are boxed, so a getter returns null whenever null was passed in.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;

public class ModStat {
    private String name;
    private UserProfile moderator;
    private Integer warnCount;
    private Integer banCount;
    private Integer eraseCount;
    private Integer pornCount;
    private Integer alertCount;
    private Integer complaintCount;
    private Integer moderationCount;
    
    /**
     * Parameter order mirrors the read order in getModStat; all seven counters are Integers, so
     * swapping two of them on either side still compiles but stores counts in the wrong fields.
     */
    public ModStat(String name, UserProfile moderator, Integer warnCount,
            Integer banCount, Integer eraseCount, Integer pornCount,
            Integer alertCount, Integer complaintCount, Integer moderationCount) {
        this.name = name;
        this.moderator = moderator;
        this.warnCount = warnCount;
        this.banCount = banCount;
        this.eraseCount = eraseCount;
        this.pornCount = pornCount;
        this.alertCount = alertCount;
        this.complaintCount = complaintCount;
        this.moderationCount = moderationCount;
    }

    public String getName() {
        return name;
    }

    public UserProfile getModerator() {
        return moderator;
    }

    public Integer getWarnCount() {
        return warnCount;
    }

    public Integer getBanCount() {
        return banCount;
    }

    public Integer getEraseCount() {
        return eraseCount;
    }

    public Integer getPornCount() {
        return pornCount;
    }

    public Integer getAlertCount() {
        return alertCount;
    }

    public Integer getComplaintCount() {
        return complaintCount;
    }

    public Integer getModerationCount() {
        return moderationCount;
    }
}
