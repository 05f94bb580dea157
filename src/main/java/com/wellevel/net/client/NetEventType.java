/*
 * Kinds of queued network event, one per NetEvent subclass.
 */
package com.wellevel.net.client;

public enum NetEventType {
	CONNECT,
	MESSAGE,
	DISCONNECT
}
