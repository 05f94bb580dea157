package com.wellevel.b.b.chat;

import com.wellevel.client.service.base.room.RoomListener;

/**
 Base interface for the chat service.
 */
public interface ChatMarker extends RoomListener {

}
