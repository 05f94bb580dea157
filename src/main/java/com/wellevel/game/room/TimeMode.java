/*
 * Three time modes; TimeControl.formatTimeControl renders each differently.
 */
package com.wellevel.game.room;

public enum TimeMode
{
	NONE,
	PER_GAME,
	PER_MOVE
}
