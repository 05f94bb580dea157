/*
 * Callbacks for reporting received messages and disconnects; BaseNetClient implements them by
 * queueing events.
 */
package com.wellevel.net.client;

public interface NetEventSink {
	void enqueueMessage(Long sessionId, NetMessage message);
	void enqueueDisconnect(NetConnection connection);
}
