/*
 * Serializable value holding the short form of a mail as MailRequest.randomOffset decodes it, with
 * no recipient, body, thread or label. Fields are set once in the constructor and only read back
 * through getters.
 */
package com.wellevel.mail.model;

import com.wellevel.client.model.UserProfile;

import java.io.Serializable;
import java.util.Date;

public class MailSummary implements Serializable {

	private Long id;
	private Date date;
	private UserProfile sender;
	private String subject;
	private Boolean read;

	/**
	 * Parameters follow randomOffset's read order, with subject before read.
	 */
	public MailSummary(Long id, Date date, UserProfile sender, String subject, Boolean read) {
		this.id = id;
		this.date = date;
		this.sender = sender;
		this.subject = subject;
		this.read = read;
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

	public String getSubject() {
		return subject;
	}

	public Boolean getRead() {
		return read;
	}
}
