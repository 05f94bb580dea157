/*
 * Receives a Task plus a Boolean flag and decides how to run it.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.client.model.Task;

public interface ResultHandler {
	public void handle(Task onEdt, Boolean locales);
}
