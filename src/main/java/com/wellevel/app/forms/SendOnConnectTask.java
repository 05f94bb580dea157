/*
 * Task that asks the login handler, reached through the wrapped PostLoginTask's connection, to log
 * out that task's session.
 */
package com.wellevel.app.forms;

import com.wellevel.client.model.Task;

class SendOnConnectTask implements Task {
	final PostLoginTask task;
	
	SendOnConnectTask(PostLoginTask task) {
		this.task = task;
	}

	@Override
	public void execute() {
		this.task.connection.getLoginHandler().logout(this.task.session);
	}
	
}
