/*
 * Lets readCollection decode each element as a ProfilePicture through the serializer's
 * readPicture, reading from that serializer's current position.
 */
package com.wellevel.profile.dto;

import com.wellevel.net.client.NetValueReader;

class PictureReader implements NetValueReader
{
	final ProfileSerializer serializer;

	PictureReader(ProfileSerializer serializer) {
		this.serializer = serializer;
	}

	@Override
	public Object readValue() {
		return readPicture();
	}

	public ProfilePicture readPicture()
	{
		return serializer.readPicture();
	}
}
