/*
 * Turns connect, message and disconnect notifications into events on one FIFO queue, which a
 * thread started by the constructor drains in order, passing each event to the subclass's
 * dispatchEvent.
 */
package com.wellevel.net.client;

public abstract class BaseNetClient implements NetEventSink {
	private Thread readerThread;	
	NetEventQueue eventQueue = new NetEventQueue();

	public BaseNetClient() {
		startReader();
	}

	public void enqueueConnect(NetConnection connection) {
		eventQueue.put(new ConnectEvent(connection));
	}
	
	@Override
	public void enqueueMessage(Long sessionId, NetMessage message) {
		eventQueue.put(new MessageEvent(sessionId, message));
	}

	@Override
	public void enqueueDisconnect(NetConnection connection) {
		eventQueue.put(new DisconnectEvent(connection));
	}

	protected abstract void dispatchEvent(NetEvent netEvent);

	private void startReader() {
		readerThread = new Thread(new NetReadLoop(this), "ANetThreadEvents");
		// Daemon, so this endless reader never keeps the JVM alive on its own.
		readerThread.setDaemon(true);
		readerThread.start();
	}
}
