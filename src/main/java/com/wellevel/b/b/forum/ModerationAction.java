/*
 * Moderation actions; ForumPacket.readTopic reads one for each topic.
 */
package com.wellevel.b.b.forum;

public enum ModerationAction {
    MOVE_TOPIC,
    LOCK_TOPIC,
    DELETE_TOPIC,
    DELETE_POST
}
