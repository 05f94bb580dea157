/*
 * Decodes the profile objects of this package from a RoomPacket and encodes a SearchProfile into
 * one. A null marker precedes each object; when the marker is set, the reader returns null and
 * reads nothing more for that object. All reads consume fields in sequence from one shared
 * position, so each method must take fields in exactly the order the sender wrote them. KeyReader
 * and PictureReader call back into this same instance to advance that position.
 */
package com.wellevel.profile.dto;

import com.wellevel.i18n.Language;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.SeekingType;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.ads2.ShowFrequency;

import java.util.Collection;
import java.util.Date;

public class ProfileSerializer extends RoomPacket {

	/**
	 * Wraps a received NetMessage for the read methods.
	 */
	public ProfileSerializer(NetMessage netMessage) {
		super(netMessage);
	}

	/**
	 * Starts from ServiceType.PROFILE instead of a received message.
	 */
	public ProfileSerializer() {
		super(ServiceType.PROFILE);
	}

	public Profile randomOffset() {
		Profile result;
		if (readNullMarker())
			result = null;
		else {
			Boolean active = readBoolean();
			UserProfile status = readRoomInfo();
			byte[] picture = readBytes();
			String firstName = readString();
			String lastName = readString();

			// Country, region and city each carry their own null marker, so any one of them can
			// decode as null on its own.
			ProfileKey country = popValue();
			ProfileKey region = popValue();
			ProfileKey city = popValue();

			String occupation = readString();
			RelationshipStatus relationshipStatus = readEnum(RelationshipStatus.class);
			SeekingType lookingFor = readEnum(SeekingType.class);
			String introduction = readString();
			Collection moderations = readEnums(ServiceType.class);
			Collection spokenLanguages = readEnums(Language.class);

			result = new Profile(active, status, picture
					, firstName, lastName
					, country, region, city
					, occupation
					, relationshipStatus
					, lookingFor
					, introduction, moderations
					, spokenLanguages);
		}
		return result;
	}

	/**
	 * Java evaluates constructor arguments left to right, so the id is read before the name,
	 * matching the order marker, long, string.
	 */
	public ProfileKey popValue() {
		return readNullMarker()
				? null
						: new ProfileKey(readLong(), readString());
	}

	/**
	 * Each element is decoded through KeyReader, which calls popValue on this instance.
	 */
	public Collection readKeys() {
		return readCollection(new KeyReader(this));
	}

	public ProfileLists readProfileLists() {
		ProfileLists result;
		if (readNullMarker())
			result = null;
		else {
			// The three lists are read back to back as profiles, locations, advices; swapping them
			// would attach keys to the wrong list.
			Collection profiles = readKeys();
			Collection locations = readKeys();
			Collection advices = readKeys();
			result = new ProfileLists(profiles, locations, advices);
		}
		return result;
	}

	public void writeSearchProfile(SearchProfile obj) {
		// Fields are written only when addNullMarker returns false, and their order must stay
		// identical to the reads in readSearchProfile.
		if (!addNullMarker((Object) obj)) {
			addString(obj.getName());
			addLong(obj.getUserId());
			addLong(obj.getCityId());
			addLong(obj.getRegionId());
			addEnum(obj.getLocation());
			addEnum(obj.getType());
			addInteger(obj.getMinAge());
			addInteger(obj.getMaxAge());
			addEnum(obj.getGender());
			addEnum(obj.getLookingFor());
			addBoolean(obj.getOnlineOnly());
		}
	}

	public SearchProfile readSearchProfile()
	{
		SearchProfile result;
		if (readNullMarker())
			result = null;
		else {
			String name = readString();
			Long userId = readLong();
			Long cityId = readLong();
			Long regionId = readLong();
			// The reads mirror writeSearchProfile one for one: name, three ids, location, type,
			// two ages, gender, lookingFor, onlineOnly.
			Language location = readEnum(Language.class);

			Gender type = readEnum(Gender.class);
			Integer minAge = readInteger();
			Integer maxAge = readInteger();
			RelationshipStatus gender = readEnum(RelationshipStatus.class);
			SeekingType lookingFor = readEnum(SeekingType.class);
			Boolean onlineOnly = readBoolean();

			result = new SearchProfile(name, userId, cityId, regionId
					, location
					, type, minAge, maxAge
					, gender
					, lookingFor
					, onlineOnly);
		}
		return result;
	}

	public ProfilePicture readPicture() {
		ProfilePicture result;
		if (readNullMarker())
			result = null;
		else {
			UserProfile format = readRoomInfo();
			byte[] data = readBytes();
			String fileName = readString();
			Boolean primary = readBoolean();
			result = new ProfilePicture(format, data, fileName, primary);
		}
		return result;
	}

	public Collection readPictures() {
		return readCollection(new PictureReader(this));
	}

	public CoolCount readCoolCount() {
		CoolCount result;
		if (readNullMarker())
			result = null;
		else {
			Integer count = readInteger();
			// The count comes before the pictures, and PictureReader decodes each picture through
			// readPicture.
			Collection items = readPictures();
			result = new CoolCount(count, items);
		}
		return result;
	}

	public CoolAdvice readCoolAdvice() {
		CoolAdvice result;
		if (readNullMarker())
			result = null;
		else {
			Long id = readLong();
			Integer coolCount = readInteger();
			Date createdAt = readDate();
			Date updatedAt = readDate();
			String message = readString();
			String title = readString();
			ShowFrequency author = readEnum(ShowFrequency.class);
			Long targetId = readLong();
			Date lastCoolAt = readDate();

			result = new CoolAdvice(id, coolCount, createdAt, updatedAt, message, title, author, targetId, lastCoolAt);
		}
		return result;
	}

	public ProfileModeratorFields readModerationEntry() {
		ProfileModeratorFields result;
		if (readNullMarker())
			result = null;
		else {
			// An integer, a date and a message are read in that order and passed straight to
			// ProfileModeratorFields.
			Integer integer = readInteger();
			Date date = readDate();
			String message = readString();
			result = new ProfileModeratorFields(integer, date, message);
		}
		return result;
	}
}
