/*
 * Serializable value holding one full mail message as MailRequest.buildDetail decodes it. Each
 * field is set once in the constructor and exposed only through a getter, and no method changes it
 * later.
 */
package com.wellevel.mail.model;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Date;

public class MailDetail implements Serializable {

	private Long id;
	private Date date;
	private UserProfile sender;
	private UserProfile recipient;
	private Boolean read;
	private String subject;
	private String body;
	private Long threadId;
	private String label;

	/**
	 * The parameter order matches the order in which buildDetail reads the fields. Values are
	 * stored as given, with no null checks.
	 */
	public MailDetail(Long id, Date date, UserProfile sender, UserProfile recipient, Boolean read, String subject, String body, Long threadId, String label) {
		this.id = id;
		this.date = date;
		this.sender = sender;
		this.recipient = recipient;
		this.read = read;
		this.subject = subject;
		this.body = body;
		this.threadId = threadId;
		this.label = label;
	}

	public Long getId() {
		return id;
	}

	public Date getDate() {
		return date;
	}

	public UserProfile getSender() {
		return sender;
	}

	public UserProfile getRecipient() {
		return recipient;
	}

	public Boolean getRead() {
		return read;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public Long getThreadId() {
		return threadId;
	}

	public String getLabel() {
		return label;
	}
}
