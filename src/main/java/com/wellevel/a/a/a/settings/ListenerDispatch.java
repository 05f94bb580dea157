/*
 * Runnable that runs a Task directly when its Session has no ResultHandler, and otherwise passes
 * the Task and the enabled flag to that handler. The listener is read when run executes, not when
 * the object is built.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.client.model.Task;

class ListenerDispatch implements Runnable {
	final Session session;
	final Task callback;
	final Boolean enabled;
	
	ListenerDispatch(
		Session slot,
		Task cb,
		Boolean enabled
	) {
		this.session = slot;
		this.callback = cb;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		if (session.getListener() == null) {
			callback.execute();	
		} else {
			session.getListener().handle(callback, enabled);
		}
	}
}
