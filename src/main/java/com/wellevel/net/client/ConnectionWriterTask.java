/*
 * Runnable wrapper that runs the given connection's writeLoop on whichever thread executes it.
 */
package com.wellevel.net.client;

class ConnectionWriterTask implements Runnable {
	final NetConnection connection;

	ConnectionWriterTask(NetConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.writeLoop();
	}
}
