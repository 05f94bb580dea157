/*
 * OK-button handler of the kick dialog. It takes the name selected in the spinner and sends a kick
 * command for the panel's room through the panel's handler, then calls render on the dialog
 * element.
 */
package com.wellevel.chat.room;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;

class KickConfirmListener implements PaintHandler {
    
    final RoomPanel panel;
    final LocationSpinner input;
    final Element dialog;
    
    KickConfirmListener(RoomPanel panel, LocationSpinner input, Element dialog) {
        this.panel = panel;
        this.input = input;
        this.dialog = dialog;
    }
    
    @Override
    public void paint(Component button) {
        // The cast requires the spinner's selection to be a String; openKickDialog fills it with
        // name strings.
        String userName = (String) input.getSelected();
        panel.handler.kickUser(panel.session, panel.roomName, userName);
        dialog.render();
    }
    
}
