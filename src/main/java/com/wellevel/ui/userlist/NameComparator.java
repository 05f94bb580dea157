/*
 * Orders user-list entries by their user's name, ignoring case. UserListUpdater uses it to sort
 * each list before display, so "bob" and "Bob" compare equal.
 */
package com.wellevel.ui.userlist;

import com.wellevel.b.b.userlist.UserListEntry;

import java.util.Comparator;

class NameComparator implements Comparator {
	final UserListUpdater owner;

	NameComparator(UserListUpdater updater) {
		this.owner = updater;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return this.compareNames((UserListEntry)o1, (UserListEntry)o2);
	}

	public int compareNames(UserListEntry first, UserListEntry second) {
		return first.getItem().getName().compareToIgnoreCase(second.getItem().getName());
	}
}
