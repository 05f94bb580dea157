/*
 * Task run from a LOGIN_ALREADY_TAKEN message. It stores the record's email and phone as memorized
 * credentials, sets the record's name from the email encoded with the handler's clientId, and
 * sends the registration again.
 */
package com.wellevel.app.forms;

import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Task;
import com.wellevel.client.login.AccountRecord;
import com.wellevel.common.session.Session;

class ProposeLoginCallback implements Task {
	
	final LoginHandler handler;
	final AccountRecord request;
	final Session connection;
	
	ProposeLoginCallback(LoginHandler handler, AccountRecord request, Session connection) {
		this.handler = handler;
		this.request = request;
		this.connection = connection;
	}

	@Override
	public void execute() {
		// Memorize new credentials
		this.handler.saveCredentials(request.getEmail(), request.getPhone());
		String login = AppConfig.encodeWithSecret(request.getEmail(), this.handler.clientId);
		this.request.setName(login);
		this.handler.dispatcher.sendRegister(this.connection, this.request);
	}
}
