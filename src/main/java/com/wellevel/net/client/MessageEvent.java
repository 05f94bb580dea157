/*
 * MESSAGE event pairing a received message with its session id; only the message has a getter.
 */
package com.wellevel.net.client;

public class MessageEvent extends NetEvent {
	private NetMessage message;
	private Long sessionId;
	public MessageEvent(Long sessionId, NetMessage message) {
		super(NetEventType.MESSAGE);
		this.sessionId = sessionId;
		this.message = message;
	}
	public NetMessage getMessage() {
		return message;
	}
}
