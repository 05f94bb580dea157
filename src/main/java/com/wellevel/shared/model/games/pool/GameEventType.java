/*
 * Game event kinds: game status, and the request, update and play of a move.
 */
package com.wellevel.shared.model.games.pool;

public enum GameEventType {
	ON_GAME_STATUS,
	ON_MOVE_REQUEST,
	ON_MOVE_UPDATED,
	ON_MOVE_PLAYED,
}
