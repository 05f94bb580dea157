/*
 * Immutable value of a Long id, a date, three UserProfiles, raw byte data, an upload date and a
 * Boolean approval flag, filled by ModeratorClient.getPornPicture in constructor order. Unlike the
 * list holders, it does not implement Serializable.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;
import java.util.Date;

public class PornPicture {
    private Long id;
    private Date date;
    private UserProfile moderator;
    private UserProfile target;
    /**
     * The array is kept and returned by reference, so a caller that modifies getData's result also
     * changes this object.
     */
    private byte[] data;
    private Date uploaded;
    private UserProfile reviewer;
    /**
     * Boxed, so it can hold null as well as true and false.
     */
    private Boolean approved;
    
    public PornPicture(Long id, Date date, UserProfile moderator,
            UserProfile target, byte[] data, Date uploaded,
            UserProfile reviewer, Boolean approved) {
        this.id = id;
        this.date = date;
        this.moderator = moderator;
        this.target = target;
        this.data = data;
        this.uploaded = uploaded;
        this.reviewer = reviewer;
        this.approved = approved;
    }

    public Long getId() {
        return id;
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

    public byte[] getData() {
        return data;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public UserProfile getReviewer() {
        return reviewer;
    }

    public Boolean getApproved() {
        return approved;
    }
}
