/*
 * Holds one picture decoded by readPicture: a UserProfile value named format, raw bytes, a file
 * name and a primary flag. The constructor sets the fields once, and getData returns the same
 * array it was given.
 */
package com.wellevel.profile.dto;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;

public class ProfilePicture implements Serializable {
	private UserProfile format;
	private byte[] data;
	private String fileName;
	private Boolean primary;

	public ProfilePicture(UserProfile format, byte[] data, String fileName, Boolean primary) {
		super();
		this.format = format;
		this.data = data;
		this.fileName = fileName;
		this.primary = primary;
	}

	public UserProfile getFormat() {
		return format;
	}

	public byte[] getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}

	public Boolean getPrimary() {
		return primary;
	}
}
