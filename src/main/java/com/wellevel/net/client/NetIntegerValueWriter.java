/*
 * Collection element writer that casts each value to Integer and adds it behind its null marker; a
 * non-Integer throws ClassCastException.
 */
package com.wellevel.net.client;

class NetIntegerValueWriter implements NetValueWriter {
	final NetMessage message;

	NetIntegerValueWriter(NetMessage message) {
		this.message = message;
	}

	@Override
	public void writeValue(Object value) {
		writeInteger((Integer) value);
	}

	public void writeInteger(Integer value) {
		message.addInteger(value);
	}
}
