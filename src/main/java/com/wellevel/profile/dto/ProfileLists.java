/*
 * Groups three raw collections that readProfileLists fills, in order, from three readKeys calls,
 * so once decoded their elements come from popValue; setters let a caller replace any list.
 */
package com.wellevel.profile.dto;

import java.io.Serializable;
import java.util.Collection;

public class ProfileLists implements Serializable {
	private Collection profiles;
	private Collection locations;
	private Collection advices;

	public ProfileLists(Collection profiles
			, Collection locations
			, Collection advices) {
		this.profiles = profiles;
		this.locations = locations;
		this.advices = advices;
	}

	public Collection getProfiles() {
		return profiles;
	}

	public void setProfiles(Collection profiles) {
		this.profiles = profiles;
	}

	public Collection getLocations() {
		return locations;
	}

	public void setLocations(Collection locations) {
		this.locations = locations;
	}

	public Collection getAdvices() {
		return advices;
	}

	public void setAdvices(Collection advices) {
		this.advices = advices;
	}
}
