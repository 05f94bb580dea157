/*
 * Holds search criteria: a name, user, city and region ids, a Language named location, a Gender
 * named type, an age range, a RelationshipStatus named gender, a SeekingType and an online-only
 * flag. ProfileSerializer writes and reads these in declaration order, and each getter returns its
 * value unchanged.
 */
package com.wellevel.profile.dto;

import com.wellevel.i18n.Language;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.SeekingType;

import java.io.Serializable;

public class SearchProfile implements Serializable {
	private String name;
	private Long userId;
	private Long cityId;
	private Long regionId;
	private Language location;
	private Gender type;
	private Integer minAge;
	private Integer maxAge;
	private RelationshipStatus gender;
	private SeekingType lookingFor;
	private Boolean onlineOnly;

	/**
	 * No checks are made, so minAge can exceed maxAge or either can be null; the getters hand back
	 * exactly what was passed.
	 */
	public SearchProfile(String name, Long userId
			, Long cityId, Long regionId
			, Language location, Gender type
			, Integer minAge, Integer maxAge
			, RelationshipStatus gender
			, SeekingType lookingFor
			, Boolean onlineOnly) {
		this.name = name;
		this.userId = userId;
		this.cityId = cityId;
		this.regionId = regionId;
		this.location = location;
		this.type = type;
		this.minAge = minAge;
		this.maxAge = maxAge;
		this.gender = gender;
		this.lookingFor = lookingFor;
		this.onlineOnly = onlineOnly;
	}
	public String getName() {
		return name;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getCityId() {
		return cityId;
	}

	public Long getRegionId() {
		return regionId;
	}

	public Language getLocation() {
		return location;
	}

	public Gender getType() {
		return type;
	}

	public Integer getMinAge() {
		return minAge;
	}

	public Integer getMaxAge() {
		return maxAge;
	}

	public RelationshipStatus getGender() {
		return gender;
	}

	public SeekingType getLookingFor() {
		return lookingFor;
	}

	public Boolean getOnlineOnly() {
		return onlineOnly;
	}

}
