/*
 * Encodes and decodes moderation data types on a RoomPacket. Each getX method reads fields in a
 * fixed order, and each sendX method writes them in that same order. Each single-object reader
 * first calls readNullMarker and returns null without reading any fields when it reports true;
 * writers call addNullMarker and write fields only when it returns false. Collection readers hand
 * a loader to readCollection, and that loader calls back into one single-object reader on this
 * same packet, so they share the packet's read position. List readers take an Integer count, then
 * the collection, so calls must follow the packet's value order exactly.
 */
package com.wellevel.moderation.data;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.net.client.NetMessage;
import java.util.Collection;
import java.util.Date;

/**
 * Reads and writes the values of moderator service packets.
 */
public class ModeratorClient extends RoomPacket {

    /**
     * Wraps an existing NetMessage so its values can be decoded by the getX methods.
     */
    public ModeratorClient(NetMessage netMessage) {
        super(netMessage);
    }

    /**
     * Creates an empty packet tagged with ServiceType.MODERATOR, ready for the sendX writers.
     */
    public ModeratorClient() {
        super(ServiceType.MODERATOR);
    }

    /**
     * Reads the moderator profile, the Integer level, the String reason and the nominator profile,
     * matching NominationInfo's constructor order; NominationInfoLoader calls this once per
     * element of popValue.
     */
    public NominationInfo randomOffset() {
        if (readNullMarker()) {
            return null;
        } else {
            UserProfile moderator = readRoomInfo();
        	Integer level = readInteger();
            String reason = readString();
            UserProfile nominator = readRoomInfo();
            
        	return new NominationInfo(moderator,level,reason,nominator);
        }
    }

    /**
     * Each element of this collection is produced by randomOffset through NominationInfoLoader.
     */
    public Collection popValue() {
        return readCollection(
                new NominationInfoLoader(this));
    }

    /**
     * The count is read before the items and stored as given, so it can differ from the
     * collection's size.
     */
    public ModeratorList getModeratorList() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer count = readInteger();
        	Collection items = popValue();
        	return new ModeratorList(count,items);
        }
    }

    /**
     * Consumes sixteen values in the ModerationEntry constructor's order. The three readRoomInfo
     * calls and the four readDate calls must keep their positions, because each read takes the
     * next value in sequence.
     */
    public ModerationEntry getModerationEntry() {
        if (readNullMarker()) {
            return null;
        } else {
            Long id = readLong();
            Date date = readDate();
            UserProfile moderator = readRoomInfo();
            String comment = readString();
            UserProfile target = readRoomInfo();
            String targetName = readString();
            ModerationAction action = readEnum(ModerationAction.class);
            Date expiry = readDate();
            BanDuration duration = readEnum(BanDuration.class);
            ModerationReason reason = readEnum(ModerationReason.class);
            Date closedDate = readDate();
            UserProfile closer = readRoomInfo();
            String closeComment = readString();
            Date updated = readDate();
            String notes = readString();
            byte[] proof = readBytes();
        	return new ModerationEntry(id, date, moderator, comment, target,
                    targetName, action, expiry, duration, reason, closedDate,
                    closer, closeComment, updated, notes, proof);
        }
    }

    /**
     * Delegates element decoding to getModerationEntry through ModerationEntryLoader.
     */
    public Collection getModerationEntries() {
        return readCollection(
                new ModerationEntryLoader(this));
    }

    /**
     * Reads the Integer count first and then the entry collection; when the null marker is set it
     * returns null before reading either.
     */
    public ModerationList getModerationList() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer count = readInteger();
            Collection items = getModerationEntries();
        	return new ModerationList(count,items);
        }
    }
    
    /**
     * Reads the date, the moderator profile, the target profile, the Integer level and the text,
     * in the ModeratorParams constructor's order.
     */
    public ModeratorParams getModeratorParams() {
        if (readNullMarker()) {
            return null;
        } else {
        	Date date = readDate();
	        UserProfile moderator = readRoomInfo();
	        UserProfile target = readRoomInfo();
        	Integer level = readInteger();
            String text = readString();
        	return new ModeratorParams(date, moderator, target, level, text);
        }
    }

    /**
     * Each element is decoded by getModeratorParams through ModeratorParamsLoader.
     */
    public Collection getModeratorParamsList() {
        return readCollection(
                new ModeratorParamsLoader(this));
    }

    public BanList getBanList() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer count = readInteger();
            Collection items = getModeratorParamsList();
        	return new BanList(count,items);
        }
    }

    /**
     * For a null record nothing is written past the null marker. Otherwise the six fields go out
     * in the order getModerationRecord reads them: id, moderatorId, duration, date, reason,
     * active.
     */
    public void sendModerationRecord(ModerationRecord value) {
        if (!addNullMarker((Object) value)) {
            addLong(value.getId());
            addLong(value.getModeratorId());
            addEnum(value.getDuration());
            addDate(value.getDate());
            addEnum(value.getReason());
            addBoolean(value.getActive());
        }
    }

    /**
     * Reads in the same order that sendModerationRecord writes, so each value is placed in the
     * field it came from.
     */
    public ModerationRecord getModerationRecord() {
        if (readNullMarker()) {
            return null;
        } else {
            Long id = readLong();
            Long moderatorId = readLong();
        	BanDuration duration = readEnum(BanDuration.class);
            Date date = readDate();
            ModerationReason reason = readEnum(ModerationReason.class);
        	Boolean active = readBoolean();
        	return new ModerationRecord(id, moderatorId, duration, date, reason, active);
        }
    }

    /**
     * Reads a Long id and then a String text; AlertProfileLoader calls this once per element for
     * getAlertProfiles.
     */
    public AlertProfile getAlertProfile() {
        if (readNullMarker()) {
            return null;
        } else {
            Long id = readLong();
            String text = readString();
        	return new AlertProfile(id, text);
        }
    }

    public Collection getAlertProfiles() {
        return readCollection(
                new AlertProfileLoader(this));
    }
    
    /**
     * After a false null marker it writes the level and then the timestamp, the order
     * getModeratorLevel expects.
     */
    public void sendModeratorLevel(ModeratorLevel value) {
        if (!addNullMarker((Object) value)) {
            addInteger(value.getLevel());
            addLong(value.getTimestamp());
        }
    }
    
    public ModeratorLevel getModeratorLevel() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer level = readInteger();
	        Long timestamp = readLong();
        	return new ModeratorLevel(level, timestamp);
        }
    }

    /**
     * Reads eight values in the PornPicture constructor's order. The three readRoomInfo calls fill
     * moderator, target and reviewer, and they are interleaved with the byte data and two dates.
     */
    public PornPicture getPornPicture() {
        if (readNullMarker()) {
            return null;
        } else {
            Long id = readLong();
            Date date = readDate();
            UserProfile moderator = readRoomInfo();
            UserProfile target = readRoomInfo();
            byte[] data = readBytes();
            Date uploaded = readDate();
            UserProfile reviewer = readRoomInfo();
            Boolean approved = readBoolean();
        	return new PornPicture(id, date, moderator, target, data, uploaded, reviewer, approved);
        }
    }

    /**
     * Elements are decoded by getPornPicture through BanLoader.
     */
    public Collection getPornPictures() {
        return readCollection(
                new BanLoader(this));
    }

    public NominationList getNominationList() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer count = readInteger();
            Collection items = getPornPictures();
        	return new NominationList(count,items);
        }
    }

    /**
     * Reads the date, the moderator profile and the message text, in the Warning constructor's
     * order.
     */
    public Warning getWarning() {
        if (readNullMarker()) {
            return null;
        } else {
        	Date date = readDate();
	        UserProfile moderator = readRoomInfo();
            String message = readString();
        	return new Warning(date, moderator, message);
        }
    }

    public Collection getWarnings() {
        return readCollection(
                new WarningLoader(this));
    }

    /**
     * Reads the count first, then the collection decoded through WarningLoader and getWarning.
     */
    public WarningList getWarningList() {
        if (readNullMarker()) {
            return null;
        } else {
        	Integer count = readInteger();
            Collection items = getWarnings();
        	return new WarningList(count,items);
        }
    }

    /**
     * Reads the name, the moderator profile and then seven Integers (warn, ban, erase, porn,
     * alert, complaint, moderation), which must match the ModStat constructor's order.
     */
    public ModStat getModStat() {
        if (readNullMarker()) {
            return null;
        } else {
        	String name = readString();
	        UserProfile moderator = readRoomInfo();
	        Integer warnCount = readInteger();
	        Integer banCount = readInteger();
	        Integer eraseCount = readInteger();
	        Integer pornCount = readInteger();
	        Integer alertCount = readInteger();
	        Integer complaintCount = readInteger();
	        Integer moderationCount = readInteger();
        	return new ModStat(name, moderator, warnCount, banCount, eraseCount,
                    pornCount, alertCount, complaintCount, moderationCount);
        }
    }

    /**
     * Elements are decoded by getModStat through ModStatLoader.
     */
    public Collection getModStats() {
        return readCollection(
                new ModStatLoader(this));
    }
}
