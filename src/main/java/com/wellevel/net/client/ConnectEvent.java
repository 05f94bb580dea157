/*
 * CONNECT event carrying the connection it was queued for.
 */
package com.wellevel.net.client;

public class ConnectEvent extends NetEvent {
	private NetConnection connection;
	public ConnectEvent(NetConnection connection) {
		super(NetEventType.CONNECT);
		this.connection = connection;
	}
}
