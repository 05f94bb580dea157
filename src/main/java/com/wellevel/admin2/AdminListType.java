/*
 * Three constants naming kinds of admin list; the enum itself has no behaviour.
 */
package com.wellevel.admin2;

public enum AdminListType
{
	FORBIDDEN_ROOM_NAMES,
	OFFICIAL_CHATROOMS,
	TOS
}
