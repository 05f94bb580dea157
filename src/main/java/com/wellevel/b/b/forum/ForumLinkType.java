/*
 * Kinds of post content, written by addEnum and read by readEnum in ForumPacket.
 */
package com.wellevel.b.b.forum;

public enum ForumLinkType {
    LINK,
    IMAGE
}
