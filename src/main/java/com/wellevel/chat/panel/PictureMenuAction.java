/*
 * Menu handler for the picture action: it submits whatever the chat panel has pending, hides the
 * input keyboard, then opens an AttachPictureDialog with the panel as its selection callback.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class PictureMenuAction
implements PaintHandler
{

final ChatPanel panel;

PictureMenuAction (ChatPanel panel)
{
this.panel = panel;
}

@Override
public void paint (Component component)
{
panel.submitPending();
panel.inputField.hideKeyboard();
AttachPictureDialog dialog = new AttachPictureDialog(panel.context, Translations.translate("PAN_CHAT_BOX:MENU_PICTURE"), panel);
dialog.show();
}

}
