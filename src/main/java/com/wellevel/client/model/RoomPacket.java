/*
 * Encodes and decodes room-related values on a NetMessage: user profiles, id pairs, closed
 * chatrooms, name/value attributes and attribute lists. Each value starts with a null marker, and
 * its fields are written and read in one fixed order, so a write method and its read partner must
 * always change together. Collections go through addCollection or readCollection with a small
 * per-element adapter (MessageGetter, UsersGetter, RoomGetter, RoomConsumer) that calls back into
 * this packet. Subclasses add service-specific readers on top of these.
 */
package com.wellevel.client.model;

import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class RoomPacket extends NetMessage {
    public RoomPacket(NetMessage netMessage) {
        super(netMessage);
    }

    public RoomPacket(ServiceType serviceType) {
        super(serviceType);
    }

    /**
     * When addNullMarker returns true nothing else is written, and readRoomInfo then returns null
     * right after the marker; otherwise the fields follow as user id, name, gender enum, age.
     */
    public void writeRoomInfo(UserProfile info) {
        if (!addNullMarker(info)) {
            addLong(info.getUserId());
            addString(info.getName());
            addEnum(info.getGender());
            addInteger(info.getAge());
        }
    }

    public UserProfile readRoomInfo() {
        if (readNullMarker()) return null;

        // Java evaluates constructor arguments left to right, so these four reads consume the
        // stream in the same order writeRoomInfo wrote it.
        return new UserProfile(
                readLong(),
                readString(),
                readEnum(Gender.class),
                readInteger());
    }

    public Collection<Collection<String>> readUsers() {
        return readCollection(new UsersGetter(this));
    }

    public void writeRange(ModerationIdPair range) {
        if (!addNullMarker(range)) {
            addInteger(range.getFirstId());
            addInteger(range.getSecondId());
        }
    }

    public ModerationIdPair readRange() {
        if (readNullMarker()) return null;

        Integer first = readInteger();
        Integer second = readInteger();
        return new ModerationIdPair(first, second);
    }

    public void writeMessage(ClosedChatroom message) {
        if (!addNullMarker(message)) {
            addLong(message.getId());
            addString(message.getName());
            addInteger(message.getUserCount());
            addLong(message.getLastActivity());
            addString(message.getTopic());
        }
    }

    public ClosedChatroom readMessage() {
        if (readNullMarker()) return null;

        Long id = readLong();
        String name = readString();
        Integer usersCount = readInteger();
        Long lastActivity = readLong();
        String topic = readString();
        return new ClosedChatroom(id, name, usersCount, lastActivity, topic);
    }

    public Collection<ClosedChatroom> readMessages() {
        return readCollection(new MessageGetter(this));
    }

    public void writeUser(Attribute data) {
        if (!addNullMarker(data)) {
            addString(data.getName());
            addString(data.getValue());
        }
    }

    public Attribute readUser() {
        if (readNullMarker()) return null;

        String nick = readString();
        String id = readString();
        return new Attribute(nick, id);
    }

    public void writeAll(Collection<Attribute> users) {
        addCollection(users, new RoomConsumer(this));
    }

    public Collection<Attribute> readAllUsers() {
        return readCollection(new RoomGetter(this));
    }

    public void writeListing(AttributeList users) {
        // Only the items follow the marker; readListing reads them back with readAllUsers and
        // wraps them in a new AttributeList.
        if (!addNullMarker(users)) writeAll((Collection<Attribute>) users.getItems());
    }

    public AttributeList readListing() {
        if (readNullMarker()) return null;

        Collection<Attribute> users = readAllUsers();
        return new AttributeList(users);
    }
}
