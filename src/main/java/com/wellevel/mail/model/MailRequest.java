/*
 * RoomPacket for the MAIL service that decodes mail values from the packet in a fixed field order.
 * Most decoders first read a null marker and return null when it is set. buildListResult reads a
 * count and then, through popValue, a collection whose elements MailSummaryGetter decodes with
 * randomOffset. loadDetails reads a collection whose elements MailDetailGetter decodes with
 * buildDetail. Each read consumes the next value, so changing the order in one method shifts every
 * value read after it.
 */
package com.wellevel.mail.model;

import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;
import java.util.Date;

public class MailRequest extends RoomPacket {
	public MailRequest(NetMessage netMessage) {
		super(netMessage);
	}

	public MailRequest() {
		super(ServiceType.MAIL);
	}

	/**
	 * Decodes one MailSummary in this order: id, date, sender, subject, then read flag. Here
	 * subject comes before read, while buildDetail reads read first.
	 */
	public MailSummary randomOffset() {
		if (readNullMarker()) {
			return null;
		}
		Long id = readLong();
		Date date = readDate();
		UserProfile sender = readRoomInfo();
		String subject = readString();
		Boolean read = readBoolean();
		return new MailSummary(id, date, sender, subject, read);
	}

	/**
	 * Returns null when the marker is set, which is separate from an empty collection.
	 */
	public Collection popValue() {
		if (readNullMarker()) {
			return null;
		}
		return readCollection(new MailSummaryGetter(this));
	}

	/**
	 * The count and the collection each have their own null marker, so a non-null result can still
	 * hold null items.
	 */
	public MailListResult buildListResult() {
		if (readNullMarker()) {
			return null;
		}
		Integer count = readInteger();
		Collection items = popValue();
		return new MailListResult(count, items);
	}

	/**
	 * Reads nine values in this order: id, date, sender, recipient, read flag, subject, body,
	 * thread id, then label.
	 */
	public MailDetail buildDetail() {
		if (readNullMarker()) {
			return null;
		}
		Long id = readLong();
		Date date = readDate();
		UserProfile sender = readRoomInfo();
		UserProfile recipient = readRoomInfo();
		Boolean read = readBoolean();
		String subject = readString();
		String body = readString();
		Long threadId = readLong();
		String label = readString();
		return new MailDetail(id, date, sender, recipient, read, subject, body, threadId, label);
	}

	/**
	 * Unlike popValue, reads no null marker before the collection.
	 */
	public Collection loadDetails() {
		return readCollection(new MailDetailGetter(this));
	}
}
