/*
 * Click handler that holds a PageNumberDialog and a dialog element; each click calls render on
 * that element, whatever component was clicked.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class AudioCloseListener implements PaintHandler {
    final PageNumberDialog owner;
    final Element dialog;
    
    AudioCloseListener(PageNumberDialog owner, Element dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component component) {
        dialog.render();
    }
}
