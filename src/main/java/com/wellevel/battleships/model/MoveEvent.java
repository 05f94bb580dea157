/*
 * Three move event kinds: updated, played and applied.
 */
package com.wellevel.battleships.model;

public enum MoveEvent
{
	ON_MOVE_UPDATED, 
	ON_MOVE_PLAYED, 
	ON_MOVE_APPLIED;
}
