/*
 * Orders room user statuses by count, highest first, then by user name ignoring case.
 */
package com.wellevel.chat.room;

import com.wellevel.room.event.RoomUserStatus;

import java.util.Comparator;

class ProfileComparator implements Comparator {
	
	final RoomPanel owner;
	
	ProfileComparator(RoomPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareProfiles((RoomUserStatus)o1, (RoomUserStatus)o2);
	}
	
	public int compareProfiles(RoomUserStatus ps1, RoomUserStatus ps2) {
		// Negating compareTo makes the order descending: counts 5 and 3 give -1, so the count of 5
		// sorts first.
		int ret = -ps1.getCount().compareTo(ps2.getCount());
		if (ret == 0) {
			// A user with a null name sorts after the named users of equal rank.
			if (ps1.getUser().getName() != null && ps2.getUser().getName() != null) ret = ps1.getUser().getName().compareToIgnoreCase(ps2.getUser().getName());
			else ret = (ps1.getUser().getName() == null ? 1 : 0) - (ps2.getUser().getName() == null ? 1 : 0);
		}
		return ret;
	}
}
