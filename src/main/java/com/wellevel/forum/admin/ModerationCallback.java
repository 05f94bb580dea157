package com.wellevel.forum.admin;

/**
 * Told by ModerationCancelDialog once a cancel has been sent.
 */
public interface ModerationCallback {
    void onDone();
}
