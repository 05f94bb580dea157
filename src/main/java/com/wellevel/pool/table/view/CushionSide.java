package com.wellevel.pool.table.view;

/**
 * Represents the side of the table on which the segment
 * is placed.
 */
public enum CushionSide
{
	/**
	 * PoolAnimator uses the side to orient the perpendicular of diagonal segments.
	 */
	SMALLEST_X,
	BIGEST_X,
	SMALLEST_Y,
	BIGEST_Y;
}
