/*
 * Adds only the MAX_CRUSHES constant, 3, to LobbyListener.
 */
package com.wellevel.crush.protocol;

import com.wellevel.client.model.LobbyListener;

public interface CrushCallbacks extends LobbyListener {

    public static Integer MAX_CRUSHES = 3;
}
