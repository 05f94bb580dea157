/*
 * Nickname callback of the invite dialog: the chosen name is sent as an invite to the panel's room
 * through its handler.
 */
package com.wellevel.chat.room;

import com.wellevel.chat.panel.NicknameCallback;

class UserInviteListener implements NicknameCallback {
    
    final RoomPanel panel;
    
    UserInviteListener(RoomPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void onNicknameChosen(String user) {
        panel.handler.inviteUser(panel.session, user, panel.roomName);
    }
    
}
