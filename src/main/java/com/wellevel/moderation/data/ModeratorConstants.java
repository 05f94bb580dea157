/*
 * Interface extending LobbyListener that holds a single Integer constant, which is implicitly
 * public static final.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.LobbyListener;

public interface ModeratorConstants extends LobbyListener {
    Integer DEFAULT_PAGE_SIZE = 100;
}
