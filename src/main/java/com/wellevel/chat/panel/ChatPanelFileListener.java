package com.wellevel.chat.panel;

import com.wellevel.room.event.ChatPhrase;

/**
 * Implemented by the chat panel, which passes itself to MultilingualDialog.
 */
public interface ChatPanelFileListener
{

/**
 * Notified with the canned phrase picked in the multilingual dialog.
 */
void onSelected (ChatPhrase phrase);

}
