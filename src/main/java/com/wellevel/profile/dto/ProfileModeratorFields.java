package com.wellevel.profile.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The profile fields only moderators receive. Filled by ProfileSerializer.readModerationEntry in
 * the order value, date, message.
 */
public class ProfileModeratorFields implements Serializable {
	private Integer value;
	private Date date;
	private String message;

	public ProfileModeratorFields(Integer value, Date date, String message) {
		this.value = value;
		this.date = date;
		this.message = message;
	}

	public Integer getValue() {
		return value;
	}

	public Date getDate() {
		return date;
	}

	public String getMessage() {
		return message;
	}
}
