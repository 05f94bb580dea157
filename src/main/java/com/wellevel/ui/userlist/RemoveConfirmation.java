/*
 * Task run once a removal is confirmed; it removes the stored user from the panel's current group
 * through the user-list controller.
 */
package com.wellevel.ui.userlist;

import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;

class RemoveConfirmation implements Task {
	final UserListPanel owner;
	final UserProfile user;

	RemoveConfirmation(UserListPanel panel, UserProfile user) {
		this.owner = panel;
		this.user = user;
	}

	@Override
	public void execute() {
		this.owner.app.getUserListController().removeUser(this.owner.owner, this.owner.group, this.user);
	}
}
