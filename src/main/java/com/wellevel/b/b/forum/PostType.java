/*
 * Kinds of post action: a new topic, a reply or an edit.
 */
package com.wellevel.b.b.forum;

public enum PostType {
    NEW_TOPIC,
    REPLY,
    EDIT_POST
}
