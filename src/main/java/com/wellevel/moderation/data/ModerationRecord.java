/*
 * Serializable record of an id, a moderator id, a ban duration, a date, a reason and an active
 * flag. ModeratorClient both writes it (sendModerationRecord) and reads it (getModerationRecord).
 * Both methods handle the six values in constructor order, so each value read lands in the field
 * it was written from.
 */
package com.wellevel.moderation.data;

import java.io.Serializable;
import java.util.Date;

public class ModerationRecord implements Serializable {
    private Long id;
    private Long moderatorId;
    private BanDuration duration;
    private Date date;
    private ModerationReason reason;
    private Boolean active;
    
    public ModerationRecord(Long id, Long moderatorId, BanDuration duration,
            Date date, ModerationReason reason, Boolean active) {
        this.id = id;
        this.moderatorId = moderatorId;
        this.duration = duration;
        this.date = date;
        this.reason = reason;
        this.active = active;
    }

    public Long getId() {
        return id;
    }
    
    public Long getModeratorId() {
        return moderatorId;
    }
    
    public BanDuration getDuration() {
        return duration;
    }
    
    public Date getDate() {
        return date;
    }
    
    public ModerationReason getReason() {
        return reason;
    }
    
    public Boolean getActive() {
        return active;
    }
}
