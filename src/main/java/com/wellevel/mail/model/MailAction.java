/*
 * Enumerates the five mail service operations, from sending mail to deleting it.
 */
package com.wellevel.mail.model;

public enum MailAction {
	SEND_MAIL,
	GET_MAILS_LIST,
	GET_MAIL,
	GET_THREAD,
	DELETE_MAIL,
}
