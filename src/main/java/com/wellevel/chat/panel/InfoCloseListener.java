/*
 * Click handler for InfoDialog's OK button: each click calls render on the dialog element it was
 * built with, whatever component was clicked.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class InfoCloseListener implements PaintHandler {
    final InfoDialog owner;
    final Element dialog;

    InfoCloseListener(InfoDialog owner, Element dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component component) {
        dialog.render();
    }
}
