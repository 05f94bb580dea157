/*
 * Holds the forum depth and title length limits as constants on an interface.
 */
package com.wellevel.b.b.forum;

import com.wellevel.client.model.LobbyListener;

/**
 Forum constants.
 */
public interface ForumConstants extends LobbyListener {

    Integer MAX_FORUM_DEPTH = 2;

    Integer MAX_TITLE_LENGTH = 15;
}
