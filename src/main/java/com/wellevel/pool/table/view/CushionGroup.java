package com.wellevel.pool.table.view;

/**
 * Represents three cushion segments that form a cushion of the table.
 */
public final class CushionGroup
{
	private CushionSegment[] segments;

	/**
	 * Construct a cushion group with three segments.
	 * 
	 * @param s1
	 *            The first cushion segment.
	 * @param s2
	 *            The second cushion segment.
	 * @param s3
	 *            The third cushion segment.
	 */
	public CushionGroup(CushionSegment s1, CushionSegment s2, CushionSegment s3)
	{
		// Always exactly three slots. getSegments returns this array itself, so callers can
		// replace segments.
		segments = new CushionSegment[3];
		segments[0] = s1;
		segments[1] = s2;
		segments[2] = s3;
	}

	/**
	 * @return the segments
	 */
	public final CushionSegment[] getSegments()
	{
		return segments;
	}
}
