/*
 * Ten-constant enum carried by moderation entries and records through readEnum and addEnum.
 */
package com.wellevel.moderation.data;

public enum ModerationReason {
    RUDENESS,
    SPAM,
    FLOOD,
    THREATS,
    HARASSMENT,
    SEXUALLY_OFFENSIVE,
    PRIVACY_VIOLATION,
    OUTLAW,
    ALERT_ABUSE,
    COMPLAINT_ABUSE,
}
