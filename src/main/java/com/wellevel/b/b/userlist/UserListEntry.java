/*
 * Pairs a user profile with the date it was added; UserListPacket.randomOffset builds it by
 * reading the profile and then the date.
 */
package com.wellevel.b.b.userlist;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Date;

public class UserListEntry implements Serializable {
	private UserProfile item;
	private Date dateAdded;

	public UserListEntry(UserProfile item, Date dateAdded) {
		this.item = item;
		this.dateAdded = dateAdded;
	}

	public UserProfile getItem() {
		return (this.item);
	}

	public Date getDateAdded() {
		return (this.dateAdded);
	}
}
