/*
 * Endless loop for the reader thread: take each event in queue order and pass it to the owner's
 * dispatchEvent.
 */
package com.wellevel.net.client;

class NetReadLoop implements Runnable {
	final BaseNetClient owner;
	NetReadLoop(BaseNetClient owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		for (;;) {
			NetEvent netEvent = owner.eventQueue.take();
			owner.dispatchEvent(netEvent);
		}
	}
}
