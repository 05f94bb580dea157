/*
 * Collection element reader that pops each element with readString; used by readStrings.
 */
package com.wellevel.net.client;

class NetStringValueReader implements NetValueReader {
	final NetMessage message;

	NetStringValueReader(NetMessage message) {
		this.message = message;
	}

	@Override
	public Object readValue() {
		return readText();
	}

	public String readText() {
		return message.readString();
	}
}
