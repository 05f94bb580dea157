/*
 * Enumerates mail errors; the only one is an invalid nickname.
 */
package com.wellevel.mail.model;

public enum MailError {
	INVALID_NICKNAME,
}
