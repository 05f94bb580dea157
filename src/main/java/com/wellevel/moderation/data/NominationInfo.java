/*
 * Serializable value of a moderator profile, an Integer level, a reason text and a nominator
 * profile. ModeratorClient.randomOffset reads these four in constructor order, and
 * NominationInfoLoader feeds them into the collection that ModeratorList carries.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;
import java.io.Serializable;

public class NominationInfo implements Serializable {
    private UserProfile moderator;
    private Integer level;
    private String reason;
    private UserProfile nominator;
    
    public NominationInfo(UserProfile moderator, Integer level, String reason,
            UserProfile nominator) {
        this.moderator = moderator;
        this.level = level;
        this.reason = reason;
        this.nominator = nominator;
    }

    public UserProfile getModerator() {
        return moderator;
    }

    public Integer getLevel() {
        return level;
    }

    public String getReason() {
        return reason;
    }

    public UserProfile getNominator() {
        return nominator;
    }
}
