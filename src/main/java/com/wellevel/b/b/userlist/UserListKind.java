/*
 * User list kinds as enum constants: BOOKY, BUDDY and IGGY.
 */
package com.wellevel.b.b.userlist;

public enum UserListKind {
	BOOKY,
	BUDDY,
	IGGY
}
