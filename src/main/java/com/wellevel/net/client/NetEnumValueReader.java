/*
 * Collection element reader that decodes each element as an enum of the given class through
 * NetMessage.readEnum, which is how readEnums rebuilds enum lists.
 */
package com.wellevel.net.client;

@SuppressWarnings("rawtypes")
class NetEnumValueReader implements NetValueReader {
	final NetMessage message;
	final Class enumType;

	NetEnumValueReader(NetMessage message, Class enumType) {
		this.message = message;
		this.enumType = enumType;
	}

	@Override
	public Object readValue() {
		return readEnum();
	}

	public Enum readEnum() {
		return message.readEnum(enumType);
	}
}
