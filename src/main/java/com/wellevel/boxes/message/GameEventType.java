/*
 * Event kinds for a game status report, a move request and a played move.
 */
package com.wellevel.boxes.message;

public enum GameEventType {
	ON_GAME_STATUS,
	ON_MOVE_REQUEST, 
	ON_MOVE_PLAYED; 
}
