/*
 * Outcomes of a game, read by GameRoom.getGameEnd into a GameEnd.
 */
package com.wellevel.game.room;

public enum GameResult
{
	WIN_GAME,
	WIN_RESIGN,
	WIN_FLAG,
	TIE,
	CANCEL
}
