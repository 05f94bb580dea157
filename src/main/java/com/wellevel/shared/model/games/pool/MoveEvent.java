/*
 * Three move stages: updated, played and applied, declared in that order.
 */
package com.wellevel.shared.model.games.pool;

public enum MoveEvent
{
	ON_MOVE_UPDATED,
	ON_MOVE_PLAYED,
	ON_MOVE_APPLIED
}
