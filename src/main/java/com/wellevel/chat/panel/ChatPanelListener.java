/*
 * Declares a receiver that is given a chat entry's parts one setter at a time, and that can also
 * be cleared or hidden.
 */
package com.wellevel.chat.panel;

import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.room.event.ChatPhrase;

public interface ChatPanelListener
{

void clear ();
void setUserId (Long userId);
void setText (String text);
void setSticker (ChatPhrase phraseSticker);
void setHeader (AudioData audioData);
void setLayout (DataPoint layoutData);
void hide ();

void setLabel (String label);

}
