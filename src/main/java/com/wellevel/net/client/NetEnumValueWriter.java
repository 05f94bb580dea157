/*
 * Collection element writer that casts each value to Enum and stores it through addEnum, as null
 * markers plus ordinal.
 */
package com.wellevel.net.client;

class NetEnumValueWriter implements NetValueWriter {
	final NetMessage message;

	NetEnumValueWriter(NetMessage message) {
		this.message = message;
	}

	@Override
	public void writeValue(Object value) {
		writeEnum((Enum) value);
	}

	public void writeEnum(Enum value) {
		message.addEnum(value);
	}
}
