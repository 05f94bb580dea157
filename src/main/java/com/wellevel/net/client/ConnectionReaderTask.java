/*
 * Runnable wrapper that runs the given connection's readLoop on whichever thread executes it.
 */
package com.wellevel.net.client;

class ConnectionReaderTask implements Runnable {
	final NetConnection connection;

	ConnectionReaderTask(NetConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.readLoop();
	}
}
