/*
 * Runnable wrapper that runs the given connection's pingLoop on whichever thread executes it.
 */
package com.wellevel.net.client;

class ConnectionPingTask implements Runnable {
	final NetConnection connection;

	ConnectionPingTask(NetConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.pingLoop();
	}
}
