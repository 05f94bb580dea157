/*
 * Separates a move that was played from one that was applied.
 */
package com.wellevel.boxes.message;

public enum MoveEventType {
	ON_MOVE_PLAYED,
	ON_MOVE_APPLIED;
}
