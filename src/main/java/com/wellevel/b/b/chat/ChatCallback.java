package com.wellevel.b.b.chat;

import com.wellevel.room.event.RoomCallbacks;

/**
 Callback interface for a chat.
 */
public interface ChatCallback extends RoomCallbacks {

}
