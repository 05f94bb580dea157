/*
 * Runnable that, when run, sends a logout request for the stored session through the login client
 * reached via the handler's connection.
 */
package com.wellevel.app.forms;

import com.wellevel.common.session.Session;

class LogoutTask implements Runnable {
	final LoginHandler handler;
	final Session connection;
	
	LogoutTask(LoginHandler handler, Session connection) {
		this.handler = handler;
		this.connection = connection;
	}
	
	@Override
	public void run() {
		handler.connection.getLoginClient().sendLogout(connection);
	}
}
