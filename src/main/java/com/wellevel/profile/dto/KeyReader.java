/*
 * Lets readCollection decode each element as a ProfileKey through the serializer's popValue, so
 * the elements come from the same message stream.
 */
package com.wellevel.profile.dto;

import com.wellevel.net.client.NetValueReader;

class KeyReader implements NetValueReader {
	final ProfileSerializer serializer;

	KeyReader(ProfileSerializer serializer) {
		this.serializer = serializer;
	}

	@Override
	public Object readValue() {
		return readKey();
	}

	public ProfileKey readKey() {
		return serializer.popValue();
	}
}
