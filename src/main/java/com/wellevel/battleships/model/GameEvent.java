/*
 * Four game event kinds: status, move request, move updated, move played.
 */
package com.wellevel.battleships.model;

public enum GameEvent
{
	ON_GAME_STATUS, 
	ON_MOVE_REQUEST, 
	ON_MOVE_UPDATED, 
	ON_MOVE_PLAYED;
}
