/*
 * Menu action that opens the room panel's kick dialog; RoomPanel adds it only for hosts or
 * moderators.
 */
package com.wellevel.chat.room;

import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.client.gui.toolkit.widget.Component;

class KickMenuListener implements ItemAction {
    
    final RoomPanel panel;
    
    KickMenuListener(RoomPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void perform(Component component, MenuItem item) {
        panel.openKickDialog();
    }
    
}
