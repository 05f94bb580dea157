/*
 * Click handler for TextDialog's OK button: each click calls render on the dialog element it was
 * built with, whatever component was clicked.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class TextCloseListener implements PaintHandler {
    final TextDialog owner;
    final Element dialog;

    TextCloseListener(TextDialog owner, Element dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component component) {
        dialog.render();
    }
}
