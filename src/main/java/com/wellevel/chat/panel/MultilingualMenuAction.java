/*
 * Menu handler for the multilingual action: it submits whatever the chat panel has pending, hides
 * the input keyboard, then opens a MultilingualDialog that reports back to the panel.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class MultilingualMenuAction
implements PaintHandler
{

final ChatPanel panel;

MultilingualMenuAction (ChatPanel panel)
{
this.panel = panel;
}

@Override
public void paint (Component component)
{
panel.submitPending();
panel.inputField.hideKeyboard();
MultilingualDialog dialog = new MultilingualDialog(panel.context, Translations.translate("PAN_CHAT_BOX:MENU_MULTILINGUAL"), panel);
dialog.show();
}

}
