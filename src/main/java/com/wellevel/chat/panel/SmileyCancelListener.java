/*
 * Click handler for SmileyDialog's cancel button: each click calls render on the dialog element it
 * was built with and passes no text to the callback.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class SmileyCancelListener implements PaintHandler {
    final SmileyDialog owner;
    final Element dialog;

    SmileyCancelListener(SmileyDialog owner, Element dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component component) {
        dialog.render();
    }
}
