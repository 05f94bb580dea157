/*
 * Writes account, login and profile data into a USER-service packet and reads an account back.
 * Each writer calls addNullMarker first and writes fields only when it returns false. randomOffset
 * checks readNullMarker the same way, then reads the account fields in exactly the order
 * writeAccount wrote them, so the two must change together.
 */
package com.wellevel.client.login;

import com.wellevel.client.model.Gender;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Date;

public class AccountPacket extends RoomPacket {

    /** Reading constructor. */
    public AccountPacket(NetMessage message) {
        super(message);
    }

    /** Writing constructor. */
    public AccountPacket() {
        super(ServiceType.USER);
    }

    /**
     * Wire order is name, email, phone, role enum, creation date; randomOffset relies on this
     * order.
     */
    public void writeAccount(AccountRecord record) {
        if (!addNullMarker(record)) {
            addString(record.getName());
            addString(record.getEmail());
            addString(record.getPhone());
            addEnum(record.getRole());
            addDate(record.getCreatedAt());
        }
    }

    /**
     * Returns null when the null marker is set; otherwise reads the five values in writeAccount's
     * order and builds a new AccountRecord.
     */
    public AccountRecord randomOffset() {
        AccountRecord record;
        if (readNullMarker()) {
            record = null;
        } else {
            String name = readString();
            String email = readString();
            String phone = readString();
            Gender role = readEnum(Gender.class);
            Date createdAt = readDate();
            record = new AccountRecord(name, email, phone, role, createdAt);
        }
        return record;
    }
    
    /**
     * Writes title, type enum, owner, slug, status enum and a long timestamp, in that fixed order,
     * after the null marker.
     */
    public void writeLogin(LoginRecord record) {
        if (!addNullMarker(record)) {
            addString(record.getTitle());
            addEnum(record.getType());
            addString(record.getOwner());
            addString(record.getSlug());
            addEnum(record.getStatus());
            addLong(record.getTimestamp());
        }
    }
    
    /**
     * Writes the user id as an integer followed by fourteen strings, from login through bio; a
     * reader must take them in this order.
     */
    public void writeUserProfile(UserProfile profile) {
        if (!addNullMarker(profile)) {
            addInteger(profile.getUserId());
            addString(profile.getLogin());
            addString(profile.getPassword());
            addString(profile.getEmail());
            addString(profile.getNickname());
            addString(profile.getFirstName());
            addString(profile.getLastName());
            addString(profile.getPhone());
            addString(profile.getAddress());
            addString(profile.getCity());
            addString(profile.getCountry());
            addString(profile.getZip());
            addString(profile.getWebsite());
            addString(profile.getAvatar());
            addString(profile.getBio());
        }
    }
    
}
