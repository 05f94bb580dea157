/*
 * States of a user list entry: accepted, or pending in either direction.
 */
package com.wellevel.b.b.userlist;

public enum UserListEntryState {
	ACCEPTED,
	PENDING_SENT,
	PENDING_RECEIVED
}
