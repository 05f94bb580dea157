/*
 * Enumerates the three reasons a private chat request can be refused.
 */
package com.wellevel.chat.model;

public enum PrivateChatRejectReason {
	WRONG_VERSION,
	ACCEPT_ONLY_FROM_BUDDY,
	ACCEPT_FROM_NO_ONE
}
