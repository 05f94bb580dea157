/*
 * Enumerates the two mail folders: inbox and sent.
 */
package com.wellevel.mail.model;

public enum MailFolder {
	INBOX,
	SENT;
}
