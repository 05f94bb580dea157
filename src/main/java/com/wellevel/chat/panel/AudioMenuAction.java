/*
 * Menu handler for the audio action: it submits whatever the chat panel has pending, hides the
 * input keyboard, then opens an audio attach dialog that reports back to the panel.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class AudioMenuAction
implements PaintHandler
{

final ChatPanel panel;

AudioMenuAction (ChatPanel panel)
{
this.panel = panel;
}

@Override
public void paint (Component component)
{
panel.submitPending();
panel.inputField.hideKeyboard();
AudioAttachDialog dialog = new AudioAttachDialog(panel.context, Translations.translate("PAN_CHAT_BOX:MENU_AUDIO"), panel);
dialog.buildView();
}

}
