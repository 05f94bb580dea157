/*
 * Unbounded FIFO hand-off from the threads that report events to the single reader thread;
 * interruptions are swallowed so put and take keep retrying.
 */
package com.wellevel.net.client;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class NetEventQueue {
	private BlockingQueue queue = new LinkedBlockingQueue();

	public void put(NetEvent netEvent) {
		try {
			queue.put(netEvent);
		} catch (InterruptedException e) {
			System.out.println("public void put(NetEvent netEvent) error");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			put(netEvent);
		}

	}

	public NetEvent take() {
		NetEvent r = null;

		try {
			r = (NetEvent) queue.take();
		}

		catch (InterruptedException e) {
			System.out.println("public NetEvent take() error");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
			}
			r = take();
		}

		return r;
	}
}
