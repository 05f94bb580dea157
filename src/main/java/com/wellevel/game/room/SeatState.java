/*
 * Three seat states that GameRoom.getSeat reads into a SeatView.
 */
package com.wellevel.game.room;

public enum SeatState
{
	FREE,
	OCCUPIED,
	READY
}
