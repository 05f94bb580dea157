/*
 * Empty interface that only extends LobbyListener and adds no methods or constants.
 */
package com.wellevel.liveuser.monitor2;

import com.wellevel.client.model.LobbyListener;

public interface MonitorListener extends LobbyListener {

}
