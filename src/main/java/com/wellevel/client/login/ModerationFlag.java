/*
 * Enum declaring the single constant MODERATION, with no fields or methods.
 */
package com.wellevel.client.login;

public enum ModerationFlag {
    MODERATION
}
