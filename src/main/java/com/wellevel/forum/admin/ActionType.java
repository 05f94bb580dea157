/*
 * Names the kinds of admin action that the listeners switch on, such as CREATE, UPDATE, MOVE and
 * MOVE_CONTENT.
 */
package com.wellevel.forum.admin;

enum ActionType {
	CREATE,
	UPDATE,
	DELETE,
	MOVE,
	MOVE_CONTENT
}
