/*
 * Four-constant enum carried in ModerationEntry and read there with readEnum.
 */
package com.wellevel.moderation.data;

public enum ModerationAction {
    WARN,
    BAN,
    ERASE_PROFILE,
    PORNO_PICTURE,
}
