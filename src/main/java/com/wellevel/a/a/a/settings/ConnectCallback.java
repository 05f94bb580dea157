/*
 * Task that disables its Session, calls its disconnect hook, then removes the widget registered
 * under the session's name.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.client.model.Task;

class ConnectCallback implements Task {
	final Session session;
	
	ConnectCallback(Session s) {
		session = s;	
	}
	
	@Override 
	public void execute() {
		session.onEnabledChanged(false);
		session.onDisconnect();
		session.handler.removeWidget(session.getName());
	
	}
}
