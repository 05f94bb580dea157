/*
 * Menu action that opens the room panel's invite dialog; the component and menu item passed in are
 * ignored.
 */
package com.wellevel.chat.room;

import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.client.gui.toolkit.widget.Component;

class InviteMenuListener implements ItemAction {
    
    final RoomPanel panel;
    
    InviteMenuListener(RoomPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void perform(Component component, MenuItem item) {
        panel.openInviteDialog();
    }
    
}
