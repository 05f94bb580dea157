/*
 * DISCONNECT event carrying the connection it was queued for.
 */
package com.wellevel.net.client;

public class DisconnectEvent extends NetEvent {
	private NetConnection connection;
	public DisconnectEvent(NetConnection connection) {
		super(NetEventType.DISCONNECT);
		this.connection = connection;
	}
}
