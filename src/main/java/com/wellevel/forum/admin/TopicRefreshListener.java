/*
 * A Task that, when executed, asks the admin panel's forum store to delete the stored forum
 * record, passing the panel's user and forum manager.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.model.Task;
import com.wellevel.b.b.forum.ForumRecord;

class TopicRefreshListener implements Task {
	final ForumAdminPanel controller;
	final ForumRecord topic;
	
	TopicRefreshListener(
			ForumAdminPanel controller,
			ForumRecord topic
	) {
		this.controller = controller;
		this.topic = topic;
	}

	@Override
	public void execute() {
		controller.forumStore.sendDeleteForum(controller.user, controller.forumManager, topic);
	}
}
