/*
 * Adds nothing to LobbyListener; serves as a separate listener type.
 */
package com.wellevel.crush.protocol;

import com.wellevel.client.model.LobbyListener;

public interface CrushCallbacksExt extends LobbyListener {

}
