/*
 * Holds one profile decoded by ProfileSerializer.randomOffset: an active flag, a UserProfile value
 * named status, raw picture bytes, names, three ProfileKey location levels, occupation,
 * relationship status, lookingFor, an introduction and two raw collections. Most fields have
 * setters, so a caller can edit the decoded profile in place. Active, status and moderations have
 * only getters. The picture has only a setter, plus convertPicture, which turns the stored bytes
 * into a DataPoint through a ClientBase.
 */
package com.wellevel.profile.dto;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.SeekingType;
import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Collection;

public class Profile implements Serializable {
	private Boolean active;
	private UserProfile status;
	/**
	 * Raw image bytes as read from the message; no getter exposes them, and they are only handed
	 * to convertPicture.
	 */
	private byte[] picture;
	private String firstName;
	private String lastName;
	private ProfileKey country;
	private ProfileKey region;
	private ProfileKey city;
	private String occupation;
	private RelationshipStatus relationshipStatus;
	private SeekingType lookingFor;
	private String introduction;
	/**
	 * randomOffset fills this with ServiceType values from readEnums; it fills spokenLanguages
	 * with Language values the same way.
	 */
	private Collection moderations;
	private Collection spokenLanguages;

	/**
	 * Arguments arrive in the order randomOffset reads them; the collections and the byte array
	 * are kept as the same references, not copied.
	 */
	public Profile(Boolean active, UserProfile status, byte[] picture
			, String firstName, String lastName
			, ProfileKey country, ProfileKey region, ProfileKey city
			, String occupation
			, RelationshipStatus relationshipStatus, SeekingType lookingFor
			, String introduction
			, Collection moderations
			, Collection spokenLanguages) {
		this.active = active;
		this.status = status;
		this.picture = picture;

		this.firstName = firstName;
		this.lastName = lastName;

		this.country = country;
		this.region = region;
		this.city = city;

		this.occupation = occupation;
		this.relationshipStatus = relationshipStatus;
		this.lookingFor = lookingFor;
		this.introduction = introduction;
		this.moderations = moderations;
		this.spokenLanguages = spokenLanguages;
	}

	public Boolean getActive() {
		return active;
	}

	public UserProfile getStatus() {
		return status;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	/**
	 * Builds a DataPoint from the current bytes on every call; nothing is cached, so after
	 * setPicture the next call uses the new bytes.
	 */
	public DataPoint convertPicture(ClientBase clientService) {
		return clientService.createIconFromBytes(picture);
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public Collection getSpokenLanguages() {
		return spokenLanguages;
	}

	public void setSpokenLanguages(Collection spokenLanguages) {
		this.spokenLanguages = spokenLanguages;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public ProfileKey getCountry() {
		return country;
	}

	public void setCountry(ProfileKey country) {
		this.country = country;
	}

	public ProfileKey getRegion() {
		return region;
	}

	public void setRegion(ProfileKey region) {
		this.region = region;
	}

	public ProfileKey getCity() {
		return city;
	}

	public void setCity(ProfileKey city) {
		this.city = city;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public RelationshipStatus getRelationshipStatus() {
		return relationshipStatus;
	}

	public void setRelationshipStatus(RelationshipStatus relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	public SeekingType getLookingFor() {
		return lookingFor;
	}

	public void setLookingFor(SeekingType lookingFor) {
		this.lookingFor = lookingFor;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Collection getModerations() {
		return moderations;
	}

}
