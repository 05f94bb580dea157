package com.wellevel.pool.table.view;

/**
 * Represents the orientation of a cushion segment. A
 * segment is vertical if both ends share the same x,
 * horizontal if both ends share the same y, and
 * diagonal otherwise.
 */
public enum SegmentOrientation
{
	/**
	 * CushionSegment sets this from exact coordinate equality.
	 */
	VERTICAL,
	HORIZONTAL,
	DIAGONAL;
}
