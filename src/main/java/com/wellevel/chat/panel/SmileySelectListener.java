/*
 * Handles a click on one smiley button: reads the code stored under the dialog's key, calls render
 * on the dialog, then hands the code to the owner's TextCallback.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class SmileySelectListener implements PaintHandler {
    final SmileyDialog owner;
    final Element dialog;

    SmileySelectListener(SmileyDialog owner, Element dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component component) {
        String code = (String) component.getData().get("DIALOG_SELECT_SMILEY#BUNDLE_KEY_SMILEY_CODE");
        dialog.render();
        owner.callback.onTextChosen(code);
    }
}
