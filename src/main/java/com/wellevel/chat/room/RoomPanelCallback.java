/*
 * Installed by RoomPanel.createLayout around the context's previous result handler. On every
 * result it passes the panel's session, connection and context to UserMenuBuilder. It then
 * forwards the task and response to the wrapped handler, or executes the task itself when none was
 * set.
 */
package com.wellevel.chat.room;

import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.client.model.Task;

// Unregisters the room's user panels before handing the task on
class RoomPanelCallback implements ResultHandler {
    
    final RoomPanel panel;
    final ResultHandler next;
    
    RoomPanelCallback(RoomPanel panel, ResultHandler next) {
        this.panel = panel;
        this.next = next;
    }
    
    @Override
    public void handle(Task task, Boolean response) {
        UserMenuBuilder.unregisterLoginPanels(panel.session, panel.connection, panel.hostContext.getContext());
        if (next != null) {
            next.handle(task, response);
        } else {
            task.execute();
        }
    }
    
}
