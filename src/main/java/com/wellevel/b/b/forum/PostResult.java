/*
 * Outcomes of posting: success, or refusal for a locked topic or too many messages.
 */
package com.wellevel.b.b.forum;

public enum PostResult {
    OK,
    ERROR_TOPIC_LOCKED,
    ERROR_TOO_MANY_MESSAGES
}
