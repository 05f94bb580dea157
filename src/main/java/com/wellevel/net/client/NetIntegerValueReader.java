/*
 * Collection element reader that pops each element with readInteger, yielding null for null or
 * non-Integer values.
 */
package com.wellevel.net.client;

class NetIntegerValueReader implements NetValueReader {
	final NetMessage message;

	NetIntegerValueReader(NetMessage message) {
		this.message = message;
	}

	@Override
	public Object readValue() {
		return readInteger();
	}

	public Integer readInteger() {
		return message.readInteger();
	}
}
