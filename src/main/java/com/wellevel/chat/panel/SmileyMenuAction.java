/*
 * Menu handler for the smiley action: it submits whatever the chat panel has pending and opens a
 * SmileyDialog for the panel. Unlike the picture and audio actions, it leaves the keyboard as it
 * is.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class SmileyMenuAction
implements PaintHandler
{

final ChatPanel panel;

SmileyMenuAction (ChatPanel panel)
{
this.panel = panel;
}

@Override
public void paint (Component component)
{
panel.submitPending();
SmileyDialog dialog = new SmileyDialog(panel.context, Translations.translate("PAN_CHAT_BOX:MENU_SMILEY"), panel);
dialog.show();
}

}
