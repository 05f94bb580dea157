/*
 * Serializable snapshot of one moderation case: the acting moderator, the target, the action, its
 * duration and reason, plus closing details, update time, notes and raw proof bytes.
 * ModeratorClient.getModerationEntry reads the sixteen values in constructor order, and
 * ModerationEntryLoader repeats that read for each element collected by getModerationList. Fields
 * are filled only by the constructor, and the getters return the stored references.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.UserProfile;
import java.io.Serializable;
import java.util.Date;

public class ModerationEntry implements Serializable {
    private Long id;
    private Date date;
    private UserProfile moderator;
    private String comment;
    private UserProfile target;
    /**
     * Read as a separate string right after target, so it is never derived from the target
     * profile.
     */
    private String targetName;
    private ModerationAction action;
    private Date expiry;
    private BanDuration duration;
    private ModerationReason reason;
    private Date closedDate;
    private UserProfile closer;
    private String closeComment;
    private Date updated;
    private String notes;
    /**
     * The array is kept by reference, and getProof returns that same array, so a caller's changes
     * to it show up through this entry.
     */
    private byte[] proof;
    
    /**
     * Argument order matches the read sequence in getModerationEntry. Several parameters share a
     * type (four Dates, three UserProfiles, four Strings), so swapping two of them still compiles.
     */
    public ModerationEntry(Long id, Date date, UserProfile moderator,
            String comment, UserProfile target, String targetName,
            ModerationAction action, Date expiry, BanDuration duration,
            ModerationReason reason, Date closedDate, UserProfile closer,
            String closeComment, Date updated, String notes, byte[] proof) {
        this.id = id;
        this.date = date;
        this.moderator = moderator;
        this.comment = comment;
        this.target = target;
        this.targetName = targetName;
        this.action = action;
        this.expiry = expiry;
        this.duration = duration;
        this.reason = reason;
        this.closedDate = closedDate;
        this.closer = closer;
        this.closeComment = closeComment;
        this.updated = updated;
        this.notes = notes;
        this.proof = proof;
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

    public String getComment() {
        return comment;
    }

    public UserProfile getTarget() {
        return target;
    }

    public String getTargetName() {
        return targetName;
    }

    public ModerationAction getAction() {
        return action;
    }

    public BanDuration getDuration() {
        return duration;
    }

    public ModerationReason getReason() {
        return reason;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    public UserProfile getCloser() {
        return closer;
    }

    public String getCloseComment() {
        return closeComment;
    }

    public Date getUpdated() {
        return updated;
    }

    public String getNotes() {
        return notes;
    }

    public byte[] getProof() {
        return proof;
    }
}
