package com.wellevel.lobby.chat;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.model.Task;

/**
 * Runs once a room deletion is confirmed: disables the button and asks the handler to delete the room.
 */
class DeleteRoomConfirm implements Task { final CreateRoomForm owner;
	final Component button;
	final String roomName;
	DeleteRoomConfirm(CreateRoomForm owner, Component button, String roomName){
		this.owner=owner; 
		this.button=button;
		this.roomName=roomName;
	}
	@Override
	public void execute(){ 
		// Disabled before the request is sent, so this item cannot start the same deletion again.
		button.setEnabled(false);
		owner.roomHandler.deleteRoom(owner.connection, roomName);
	}
}
