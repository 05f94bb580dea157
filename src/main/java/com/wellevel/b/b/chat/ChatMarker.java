package com.wellevel.b.b.chat;

import com.wellevel.room.event.RoomListener;

/**
 Base interface for the chat service.
 */
public interface ChatMarker extends RoomListener {

}
