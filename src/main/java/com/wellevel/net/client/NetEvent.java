/*
 * Base for queued network events; the type tells a dispatcher which subclass it holds.
 */
package com.wellevel.net.client;

public abstract class NetEvent {
	private NetEventType type;

	public NetEvent(NetEventType type) {
		this.type = type;
	}

	public NetEventType getType() {
		return type;
	}
}
