package com.wellevel.pool.table.view;

import com.wellevel.game.geometry.Vec2;

/**
 * Represents a segment of a table cushion.
 */
public final class CushionSegment
{
	private Vec2 start;
	private Vec2 end;
	private SegmentOrientation orientation;
	private CushionSide side;
	private double slope;
	private double intercept;
	
	/**
	 * Construct a cushion segment.
	 * 
	 * @param start
	 *            The segment start point.
	 * @param end
	 *            The segment end point.
	 * @param side
	 *            The table side where the segment lies.
	 */
	public CushionSegment(Vec2 start, Vec2 end, CushionSide side)
	{
		this.start = start;
		this.end = end;
		this.side = side;
		// calculate the type of segment
		double x1 = start.x;
		double y1 = start.y;
		double x2 = end.x;
		double y2 = end.y;
		// Exact coordinate equality decides the orientation. Only DIAGONAL segments get a slope
		// and intercept; the others keep 0.
		if (x1 == x2)
		{
			this.orientation = SegmentOrientation.VERTICAL;
		}
		else if (y1 == y2)
		{
			this.orientation = SegmentOrientation.HORIZONTAL;
		}
		else
		{
			this.orientation = SegmentOrientation.DIAGONAL;
			// Line y = m·x + b. For example, (1,3) to (3,7) gives slope 2 and intercept 3 − 2·1 =
			// 1.
			double m = (y2 - y1) / (x2 - x1);
			this.slope = m;
			this.intercept = y1 - (m * x1);
		}
	}

	/**
	 * @return the start
	 */
	public final Vec2 getStart()
	{
		return start;
	}

	/**
	 * @return the end
	 */
	public final Vec2 getEnd()
	{
		return end;
	}

	/**
	 * @return the type
	 */
	public final SegmentOrientation getOrientation()
	{
		return orientation;
	}

	/**
	 * @return the side
	 */
	public final CushionSide getSide()
	{
		return side;
	}

	/**
	 * @return the slope
	 */
	public final double getSlope()
	{
		return slope;
	}
}
